/*
 * Exercises the page, user and local-log DAOs against an in-memory Room database. JUnit builds a
 * new instance per test, so each test gets its own empty database, which is closed afterwards.
 * Each test writes through the DAOs' Completables and reads through their Singles, blocking on
 * both. It asserts ordering, the soft-delete rules, partial updates, and the
 * EmptyResultSetException a missing row produces.
 */
package com.amazon.sos.storage

import androidx.room.EmptyResultSetException
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.amazon.sos.storage.logs.LocalLog
import com.amazonaws.services.logs.model.InputLogEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The hand-written Room DAOs on an in-memory database built from AppDatabase_Impl's schema. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppDatabaseTest {
    /**
     * Robolectric runs the tests on the main thread, where Room refuses queries unless this is
     * allowed.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    /**
     * Only the fields the tests vary are parameters, and the id is also used to build the arn.
     * Every other column gets a fixed value.
     */
    private fun page(id: String, owner: String = "me", sent: Long = 0, incident: String? = null, read: Boolean = false) =
        PageEntity(id, "arn:aws:sos:us-west-2:1:page/$id", owner, null, null, null, sent, read, "s", "c", incident, false, "a", "e", sourceRegion = "us-west-2")

    @Test
    fun pagesAreListedPerOwnerNewestFirstAndSoftDeletedOnlyWhenLocallyRead() {
        val dao = db.pageDao()
        listOf(page("p1", sent = 1, incident = "i1", read = true), page("p2", sent = 2, incident = "i1"),
            page("p3", sent = 3, incident = "i2", read = true), page("x", owner = "other")).forEach { dao.insertPage(it).blockingAwait() }

        // Only owner "me" is listed, newest sent first: sent times 3, 2 and 1 give p3, p2, p1, and
        // the page "x" of "other" is left out.
        assertEquals(listOf("p3", "p2", "p1"), dao.getPages("me").blockingGet().map { it.pageId })
        // Of p1 (read) and p2 (unread), only p1 is flagged, because only locally read pages
        // qualify.
        dao.setIsDeletedIfIsLocallyRead(listOf("p1", "p2")).blockingAwait()
        // The query narrows the given ids to those flagged deleted.
        assertEquals(listOf("p1"), dao.getDeletedPageIdsFrom(listOf("p1", "p2")).blockingGet())
        // A flagged page drops out of getPages.
        assertEquals(listOf("p3", "p2"), dao.getPages("me").blockingGet().map { it.pageId })

        // An incident counts as deleted only once every one of its pages is.
        dao.setIsDeletedForLocallyReadPagesByIncidentIds(listOf("i1", "i2")).blockingAwait()
        // i1 still has the unread p2, so only i2, whose single page p3 was read, is reported
        // deleted.
        assertEquals(listOf("i2"), dao.getDeletedIncidentIdsFrom(listOf("i1", "i2")).blockingGet())
        dao.setNotDeleted(listOf("p1", "p3")).blockingAwait()
        // Clearing the flag on p1 and p3 brings all three of the owner's pages back.
        assertEquals(3, dao.getPages("me").blockingGet().size)
        // The cutoff is exclusive and ignores owner: p1 (sent 1), p2 (2) and x (0) fall before 3,
        // and p3 (3) does not.
        assertEquals(setOf("p1", "p2", "x"), dao.getExpiredPages(3).blockingGet().map { it.pageId }.toSet())
    }

    @Test
    fun pageUpdatesReachTheRowAndAMissingPageIsAnError() {
        val dao = db.pageDao()
        dao.insertPage(page("p1")).blockingAwait()
        dao.setPageContentAndSubject("p1", "new content", "new subject").blockingAwait()
        dao.setReadTime("p1", 42L).blockingAwait()
        val stored = dao.getPage("p1").blockingGet()
        // After the two updates, the read time is the value given and hasRefreshed reads true.
        assertEquals(listOf("new content", "new subject", 42L, true), listOf(stored.content, stored.subject, stored.readTime, stored.hasRefreshed))

        dao.deletePage("p1").blockingAwait()
        // A missing row makes getPage's Single fail with EmptyResultSetException rather than emit
        // anything.
        assertTrue(dao.getPage("p1").test().errors().single() is EmptyResultSetException)
    }

    @Test
    fun setUserInfoFillsTheInsertedUserAndKeepsItsTenant() {
        val dao = db.userDao()
        // Before the insert, the lookup fails the same way.
        assertTrue(dao.getUser("me").test().errors().single() is EmptyResultSetException)
        dao.insertUser(User("me", "amazon", false)).blockingAwait()
        dao.setUserInfo("me", "device-arn", "address", "contact-arn", "alias", "PERSON", true).blockingAwait()

        val user = dao.getUser("me").blockingGet()
        // The tenant given at insert survives setUserInfo, which fills every other column.
        assertEquals(listOf("amazon", "device-arn", "address", "contact-arn", "alias", "PERSON", true),
            listOf(user.tenant, user.deviceArn, user.deliveryAddress, user.contactArn, user.alias, user.type, user.isActivated))
        assertEquals("address", dao.getDeliveryAddress("me").blockingGet())
        dao.deleteUser("me").blockingAwait()
        // After deleteUser even the single-column query errors, so the row is really gone.
        assertTrue(dao.getIsActivated("me").test().errors().single() is EmptyResultSetException)
    }

    @Test
    fun localLogsAreCountedGroupedByDayAndPrunedPerOwner() {
        val dao = db.localLogsDao()
        // This is one day in milliseconds, so time 10 falls on the first epoch day and day+20 and
        // day+30 fall on the second.
        val day = 86_400_000L
        // The message carries the log's time, so results can be matched back to the logs that were
        // inserted.
        fun log(owner: String, time: Long) = LocalLog(owner, InputLogEvent().withMessage("m$time").withTimestamp(time), time)
        listOf(log("me", 10), log("me", day + 20), log("me", day + 30), log("Metric-me", 40)).forEach { dao.insertLocalLog(it).blockingAwait() }

        // The count is per owner, so the "Metric-me" log doesn't count toward "me".
        assertEquals(3, dao.getLocalLogsCount("me").blockingGet())
        val byDay = dao.getNRecentLogsByDay("me").blockingGet()
        // Days are keyed by their date text, newest day first.
        assertEquals(listOf("1970-01-02", "1970-01-01"), byDay.keys.toList())
        // Within a day, logs are also newest first: day+30 before day+20.
        assertEquals(listOf("m${day + 30}", "m${day + 20}"), byDay.getValue("1970-01-02").map { it.localLogEvent.message })

        // Deleting the second day's two logs by id leaves only the log at time 10.
        dao.deleteInputtedLogs("me", byDay.getValue("1970-01-02").map { it.logId }).blockingAwait()
        // The cutoff 11 removes that last log of "me".
        dao.deleteLogsOlderThanTimestamp("me", 11).blockingAwait()
        assertEquals(0, dao.getLocalLogsCount("me").blockingGet())
        // Pruning by owner leaves the "Metric-me" log alone.
        assertEquals(1, dao.getLocalLogsCount("Metric-me").blockingGet())
    }
}
