/*
 * Walks into the app, closes it and starts a new process, so the page arrives with the app not
 * running. After the alarm sounds and before any action, there must be no READ receipt. Sending
 * the notification's Acknowledge intent must then open the details, stop the sound, cancel the
 * notification, and lead to a READ receipt.
 */
package com.amazon.sos.notification.actions

import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.closeApp
import standin.newProcess
import standin.send

/** With the app closed, the page notification's Acknowledge action sends the READ receipt, stops the alarm and opens the page's details. */
class AcknowledgeFromNotificationTest : NotificationRun() {
    @Test
    fun acknowledgeSendsTheReadReceiptStopsTheAlarmAndOpensThePage() {
        val host = walk()
        host.closeApp()
        host.newProcess()
        val posted = host.paged("Queue depth rising", "orders queue at 12k")
        host.waitFor(10_000) { sounding() }
        // Checked before the action, so the READ receipt seen later can only come from it.
        assertFalse("READ" in receipts("Queue depth rising"))

        host.send(posted.action("Acknowledge"))
        val texts = host.show("acknowledged", "Subject") // the details' label; the list shows the page too
        assertTrue(texts.toString(), "orders queue at 12k" in texts)
        assertFalse(sounding())
        assertNull(notification("Queue depth rising"))
        // The receipt reaches the server later, so it is polled for up to 10 s.
        host.waitFor(10_000) { "READ" in receipts("Queue depth rising") }
    }
}
