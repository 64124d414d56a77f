/*
 * Pages the running app and waits for the alarm, then swipes the notification away. Afterwards the
 * sound must be stopped, the notification gone, and no READ receipt sent.
 */
package com.amazon.sos.notification.actions

import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import standin.swipeAway

/** Swiping a page's notification away stops the alarm; the page stays unacknowledged. */
class DismissNotificationTest : NotificationRun() {
    @Test
    fun swipingThePageNotificationAwayStopsTheSound() {
        val host = walk()
        val posted = host.paged("Queue depth rising", "orders queue at 12k")
        host.waitFor(10_000) { sounding() }

        host.swipeAway(posted)
        assertFalse(sounding())
        assertNull(notification("Queue depth rising"))
        assertFalse("READ" in receipts("Queue depth rising"))
    }
}
