package com.amazon.sos.notification.actions

import android.os.Looper
import com.amazon.sos.pages.reducers.ReadStatus
import com.amazon.sos.redux.Store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.closeApp
import standin.newProcess
import standin.send
import java.util.concurrent.CopyOnWriteArrayList

/**
 * With the app closed, the page notification's Acknowledge action sends the READ receipt, stops the alarm and opens the page's
 * details; the screens learn of the receipt on the main thread, where they draw (two threads building one screen's Compose
 * content at once crash the app).
 */
class AcknowledgeFromNotificationTest : NotificationRun() {
    @Test
    fun acknowledgeSendsTheReadReceiptStopsTheAlarmAndOpensThePage() {
        val host = walk()
        host.closeApp()
        host.newProcess()
        val posted = host.paged("Queue depth rising", "orders queue at 12k")
        host.waitFor(10_000) { sounding() }
        assertFalse("READ" in receipts("Queue depth rising"))

        // Each change to the pages from here on: the thread that the store told its listeners on, and whether the page shows read.
        val changes = CopyOnWriteArrayList<Pair<Thread, Boolean>>()
        Store.listen({ it.pagesState }) { pages ->
            changes += Thread.currentThread() to pages.byId.values.any { it.subject == "Queue depth rising" && it.readStatus is ReadStatus.Read }
        }
        host.send(posted.action("Acknowledge"))
        val texts = host.show("acknowledged", "Subject") // the details' label; the list shows the page too
        assertTrue(texts.toString(), "orders queue at 12k" in texts)
        assertFalse(sounding())
        assertNull(notification("Queue depth rising"))
        host.waitFor(10_000) { "READ" in receipts("Queue depth rising") }
        host.waitFor(10_000) { changes.any { it.second } }
        assertEquals(listOf(Looper.getMainLooper().thread), changes.map { it.first }.distinct())
    }
}
