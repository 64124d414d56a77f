package com.amazon.sos.events_list

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.amazon.sos.pages.reducers.Page
import com.amazon.sos.pages.reducers.ReadStatus
import com.amazon.sos.pages.usecases.EnqueueBulkReadWorkerUseCase
import com.amazon.sos.services.ServiceLocator
import com.amazon.sos.storage.UserDao
import com.amazonaws.services.aws_android_sdk_sos.model.DescribePageResult
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.AppHost
import standin.StandInServer
import standin.back
import standin.longPress
import standin.onWorker
import standin.pullDown
import standin.scrollListTo
import standin.swipeListToEnd
import standin.swipeToEnd
import standin.swipeToStart
import standin.tapIcon
import standin.type
import standin.walkToEvents
import io.reactivex.Single
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Locale

/**
 * The events list's refresh, reading, deleting, selection, bulk actions, search, send-page icon and quick DND
 * menu, each run from a fresh install: one test class a run, since the app's services live once per process (a JVM per class).
 */
@RunWith(RobolectricTestRunner::class)
abstract class EventsListRun {
    /**
     * The rule launches nothing; the host started in each test brings up the app.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Subjects of the three seeded events; tests find rows by these texts.
     */
    protected val checkout = "Checkout latency above threshold"
    protected val disk = "Disk space low on batch host"
    protected val cardAuth = "Card auth errors"

    /**
     * Each test starts here, waiting until the checkout event shows in the list.
     */
    protected fun started() = AppHost(compose, server).start().apply { walkToEvents(checkout) }

    /**
     * Blocks until the server's current record of the page comes back, so tests can check its read
     * time and receipts.
     */
    protected fun page(id: String): DescribePageResult =
        onWorker { ServiceLocator.sosClient.describePage("arn:aws:sos:us-west-2:123456789012:page/amazon:jdoe/$id").blockingGet() }

    /**
     * Looks up work by the use case's unique name, so it sees every bulk read the app enqueued,
     * whether finished or not.
     */
    protected fun bulkReadWork(): List<WorkInfo> =
        WorkManager.getInstance(ServiceLocator.context).getWorkInfosForUniqueWork(EnqueueBulkReadWorkerUseCase.BULK_OPERATION_WORK_NAME).get()

    /** The texts a screen shows over the one below it: those of [after] beyond what [before] held. */
    protected fun added(before: List<String>, after: List<String>) = after.toMutableList().apply { before.forEach { remove(it) } }

    companion object {
        /**
         * Shared by every test of a class; the refresh test replaces it with a restarted server.
         */
        lateinit var server: StandInServer

        /** Another sender's page to jdoe, through the server's MCC API as its client would send it. */
        fun sendPage(server: StandInServer, subject: String, content: String) {
            // Builds a page request addressed to the test user, with the given subject and
            // content.
            val request = JSONObject().put("recipient", "jdoe").put("engagementContext", JSONObject().put("subject", subject).put("content", content))
            // Posts straight to the server's GraphQL endpoint, bypassing the app, so the page
            // reaches the server but the app learns of it only by refreshing.
            val c = URL(server.url() + "/graphql").openConnection() as HttpURLConnection
            c.requestMethod = "POST"
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use {
                it.write(JSONObject().put("variables", JSONObject().put("request", request)).put("query",
                    "mutation InitiateEventEngagement(\$request: InitiateEventEngagementRequest!) { initiateEventEngagement(request: \$request) { code message } }")
                    .toString().toByteArray())
            }
            // Fails at once if the server refused the page, rather than later when the page fails
            // to show.
            assertEquals(200, c.responseCode)
        }

        @JvmStatic @BeforeClass
        fun startServer() {
            // Port 0 lets the system pick a free port; the app is then pointed at the returned
            // server.
            server = StandInServer.start(0, "stubs/server/seed.json").pointApp()
        }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }
}

/** Pull to refresh (SOS ListPages), and the refresh that fails while the server is unreachable. */
class EventsListRefreshTest : EventsListRun() {
    @Test
    fun pullingTheListDownShowsAPageSentSinceAndSaysSoWhenTheServerIsUnreachable() {
        val host = started()
        sendPage(server, "Queue backlog growing", "Orders queue above 10k.")
        // No refresh has run yet, so the list must not show the new page.
        assertFalse(host.texts().contains("Queue backlog growing"))

        host.pullDown(checkout)
        host.show("refreshed", "Queue backlog growing")

        // Kept so the restarted server listens at the address the app already uses.
        val port = server.port()
        server.stop()
        host.pullDown(checkout)
        host.show("refresh-failed", "Failed to refresh pages")
        // The new server starts again from the seed, so the page sent next is the only one it
        // holds beyond the seed.
        server = StandInServer.start(port, "stubs/server/seed.json")
        sendPage(server, "Cache hit ratio low", "Below 40 % for 10 min.")
        host.click("Retry")
        // The page shown before the outage stays in the list even though the restarted server no
        // longer has it.
        assertTrue(host.show("retried", "Cache hit ratio low").contains("Queue backlog growing"))
    }
}

/** Opening an unread ticket's event marks its pages read through the bulk-read worker. */
class EventsListTicketReadTest : EventsListRun() {
    @Test
    fun openingAnUnreadTicketMarksItsPagesReadThroughTheBulkReadWorker() {
        val host = started()
        // The ticket's page starts out unread on the server.
        assertNull(page("7e0c5b7a-page-0003").readTime)

        // The card-auth ticket sits below the first screenful of rows.
        host.swipeListToEnd()
        host.click(cardAuth)
        host.show("ticket", "Ticket summary")
        // Waits for a bulk-read run to succeed, because that worker, not the screen, sends the
        // read receipt.
        host.waitFor(20_000) { bulkReadWork().any { it.state == WorkInfo.State.SUCCEEDED } }
        val read = page("7e0c5b7a-page-0003")
        assertNotNull(read.readTime)
        // A READ receipt that carries a device ARN shows the receipt came from a device channel.
        assertTrue(read.receipts.toString(), read.receipts.any { it.receiptType == "READ" && it.deviceArn != null })
    }
}

/** Swipe delete (local) and its undo. */
class EventsListSwipeDeleteTest : EventsListRun() {
    @Test
    fun aSwipeDeletesAnEventThisPhoneReadAndUndoBringsItBack() {
        val host = started()
        // Read on another channel, not on this phone: the code deletes none of it.
        host.swipeToStart(disk)
        // A swipe toward the start deletes; here nothing is deleted and the row stays.
        host.show("not-deleted", "0 deleted")
        assertTrue(host.texts().contains(disk))

        // A swipe toward the end marks the event read on this phone; the delete below then
        // succeeds.
        host.swipeToEnd(checkout)
        // Waits for the read to reach the server and for every bulk-read run to finish before the
        // delete.
        host.waitFor(20_000) { page("7e0c5b7a-page-0001").readTime != null && bulkReadWork().all { it.state.isFinished } }
        host.swipeToStart(checkout)
        // The snackbar reports one deletion and the row is gone.
        assertFalse(host.show("deleted", "1 deleted").contains(checkout))
        host.click("Undo")
        host.show("undone", checkout)

        host.swipeToStart(checkout)
        host.show("deleted-again", "1 deleted")
        // A refresh from the server does not bring the deleted event back, so the deletion
        // outlasts a reload.
        host.pullDown(disk)
        assertFalse(host.show("reloaded", "Event refreshed").contains(checkout))
    }
}

/** Multi-select, select all, deselect. */
class EventsListSelectionTest : EventsListRun() {
    @Test
    fun aLongPressSelectsSelectAllSelectsEveryEventAndBackClearsIt() {
        val host = started()
        host.longPress(disk)
        // A long press starts selection with the pressed row selected, so the count shown is 1.
        val one = host.show("one-selected", "Select all")
        assertTrue(one.contains("1"))
        // While selecting, a tap selects rather than opens.
        host.click(checkout)
        // The selection count rises from 1 to 2, so the text "2" now appears once more than it did
        // before the tap.
        host.waitFor(10_000) { host.texts().count { it == "2" } == one.count { it == "2" } + 1 }

        host.click("Select all")
        // All three seeded events are selected.
        assertTrue(host.show("all-selected", "Select none").contains("3"))
        host.click("Select none")
        assertTrue(host.show("none-selected", "Select all").contains("0"))

        // Back leaves selection mode and returns to the list titled "Your pages".
        host.back()
        val texts = host.show("deselected", "Your pages")
        assertFalse(texts.contains("Select all"))
        assertTrue(texts.containsAll(listOf(checkout, disk)))
    }
}

/** Bulk delete of the selected events. */
class EventsListBulkDeleteTest : EventsListRun() {
    @Test
    fun bulkDeleteRemovesTheSelectedEventsThisPhoneReadAndKeepsTheOthers() {
        val host = started()
        host.longPress(disk)
        val one = host.show("selected", "Select all")
        host.click(checkout)
        host.waitFor(10_000) { host.texts().count { it == "2" } == one.count { it == "2" } + 1 }
        // Marks the two selected events read on this phone.
        host.tapIcon("Mark all as read")
        // Waits for the receipts to reach the server before the delete, because only events read
        // here are deleted.
        host.waitFor(20_000) { page("7e0c5b7a-page-0001").readTime != null && bulkReadWork().all { it.state.isFinished } }

        // All three selected: the ticket this phone hasn't read stays.
        host.longPress(disk)
        host.show("selected-again", "Select all")
        host.click("Select all")
        host.show("all-selected", "Select none")
        host.tapIcon("Delete")
        // Of the three selected events, only the two read on this phone go; the unread ticket
        // stays.
        val texts = host.show("deleted", "2 deleted")
        assertFalse(texts.toString(), texts.contains(checkout))
        assertFalse(texts.contains(disk))
        assertTrue(texts.contains(cardAuth))
    }
}

/** Bulk mark read through the bulk-read worker, and its progress banner. */
class EventsListBulkReadTest : EventsListRun() {
    @Test
    fun bulkMarkReadSendsEachUnreadPagesReceiptWhileTheBannerShowsProgress() {
        val host = started()
        // The already-read page's receipt count, used below to show that no new receipt is added
        // for it.
        val diskReceipts = page("7e0c5b7a-page-0002").receipts.size
        host.longPress(disk)
        host.show("selected", "Select all")
        host.click("Select all")
        host.show("all-selected", "3")
        host.tapIcon("Mark all as read")

        // While the worker runs, the banner shows a count followed by "selected".
        host.waitFor(20_000) { host.texts().any { Regex("\\d+ selected").matches(it) } }
        host.show("banner", "selected")
        // The banner is gone once the run ends.
        host.waitFor(20_000) { host.texts().none { it.endsWith(" selected") } }
        host.show("done", "Your pages")
        for (id in listOf("7e0c5b7a-page-0001", "7e0c5b7a-page-0003")) {
            assertTrue(id, page(id).receipts.any { it.receiptType == "READ" && it.deviceArn != null })
        }
        // Already read: no receipt sent again.
        assertEquals(diskReceipts, page("7e0c5b7a-page-0002").receipts.size)
        // Exactly one run, and it succeeded.
        assertEquals(WorkInfo.State.SUCCEEDED, bulkReadWork().single().state)
    }
}

/** Local search. */
class EventsListSearchTest : EventsListRun() {
    @Test
    fun searchKeepsTheEventsThatHoldTheWordAndSaysWhenNoneDo() {
        val host = started()
        // The texts of the list under the search screen, subtracted from later texts to get the
        // results.
        val list = host.texts()
        host.tapIcon("Search")
        host.show("search", "Type more than 2 characters to search")
        host.type("Search", "d")
        // One letter is too short, so the hint stays and no search runs.
        host.show("search-one-letter", "Type more than 2 characters to search")

        host.tapIcon("Clear text")
        host.type("Search", "disk")
        // Waits until the disk event appears among the texts the search screen added.
        host.waitFor(10_000) { added(list, host.texts()).contains(disk) }
        val results = added(list, host.show("search-disk", disk))
        // Neither other event holds the word, so neither is in the results.
        assertFalse(results.toString(), results.contains(checkout) || results.contains(cardAuth))

        host.tapIcon("Clear text")
        host.type("Search", "zzz")
        // A word found in no event gives the no-results message quoting it.
        host.show("search-none", "No results for \"zzz\"")
        host.back()
        // Back closes the search, so the message is gone from the list.
        assertFalse(host.show("events", disk).any { it.startsWith("No results") })
    }
}

/** The send-page icon. */
class EventsListSendPageTest : EventsListRun() {
    @Test
    fun theSendPageIconOpensTheSendPageForm() {
        val host = started()
        host.tapIcon("Send page")
        // The form shows its three field labels.
        assertTrue(host.show("send-page", "Recipient").containsAll(listOf("Recipient", "Subject", "Content")))
    }
}

/** The quick do-not-disturb menu of the top bar. */
class EventsListQuickDndTest : EventsListRun() {
    @Test
    fun theQuickDndMenuTurnsDoNotDisturbOnForAnHourAndOff() {
        val host = started()
        host.tapIcon("Do not disturb settings")
        host.show("dnd-menu", "1 hour")
        // Formats the time the way the readiness and profile screens show the end time.
        val format = SimpleDateFormat("EEE, d MMM yyyy hh:mm a z", Locale.getDefault())
        // Times an hour ahead are taken on both sides of the click, so the test passes even if the
        // minute turns over during it.
        val before = format.format(System.currentTimeMillis() + 3_600_000)
        host.click("1 hour")
        val after = format.format(System.currentTimeMillis() + 3_600_000)

        host.click("Paging readiness")
        host.show("readiness", "Overview")
        host.scrollListTo("Do not disturb on")
        val readiness = host.show("readiness-dnd", "Do not disturb on")
        // The readiness screen shows do not disturb on, ending an hour after the click.
        assertTrue(readiness.toString(), readiness.contains(before) || readiness.contains(after))
        host.click("Profile")
        val profile = host.show("profile", "Enabled ")
        // The profile shows the same end time after "Enabled ".
        assertTrue(profile.toString(), profile.contains("Enabled $before") || profile.contains("Enabled $after"))

        host.click("Pages")
        host.show("events", disk)
        host.tapIcon("Do not disturb settings")
        // With do not disturb on, the menu offers to turn it off.
        host.show("dnd-menu-on", "Disable DND")
        host.click("Disable DND")
        host.click("Paging readiness")
        host.scrollListTo("Do not disturb off")
        // After it is turned off, the readiness screen shows it off and no longer on.
        assertFalse(host.show("readiness-off", "Do not disturb off").contains("Do not disturb on"))
    }
}

/** The bulk read's rules that a run of a few pages doesn't reach: already-read pages are left out, the rest go in chained batches of 75. */
@RunWith(RobolectricTestRunner::class)
class BulkReadBatchesTest {
    @Test
    fun unreadPagesAreEnqueuedInChainedBatchesOf75AndReadOnesLeftOut() {
        // A UserDao that answers only getDeviceArn and throws on every other call, so the test
        // fails if the use case needs more of the DAO.
        val userDao = Proxy.newProxyInstance(UserDao::class.java.classLoader, arrayOf(UserDao::class.java)) { _, method, _ ->
            if (method.name == "getDeviceArn") Single.just("arn:aws:sos:us-west-2:123456789012:device/amazon:jdoe/phone") else throw UnsupportedOperationException(method.name)
        } as UserDao
        // 151 pages, p0 to p150; only p0 is read, which leaves 150 unread.
        val pages = (0..150).map { i ->
            Page("p$i", null, "arn:aws:sos:us-west-2:123456789012:page/amazon:jdoe/p$i", Instant.EPOCH,
                if (i == 0) ReadStatus.Read(Instant.EPOCH) else ReadStatus.Unread)
        }
        // Enqueues the bulk read for the pages and blocks until enqueueing completes.
        EnqueueBulkReadWorkerUseCase(ServiceLocator.context, userDao, ServiceLocator.federatedTokenGetter)(pages).blockingAwait()

        val work = WorkManager.getInstance(ServiceLocator.context).getWorkInfosForUniqueWork(EnqueueBulkReadWorkerUseCase.BULK_OPERATION_WORK_NAME).get()
        // 150 unread pages in batches of 75 make two work entries; the read page adds none.
        assertEquals(2, work.size)
        // The batches are chained, so the second waits, blocked, on the first.
        assertTrue(work.toString(), work.any { it.state == WorkInfo.State.BLOCKED })
    }
}
