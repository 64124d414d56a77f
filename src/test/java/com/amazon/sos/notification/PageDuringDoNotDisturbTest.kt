/*
 * Turns on do-not-disturb for an hour through the events list's quick menu, then pages the user
 * and delivers the push. The checks are that the page is listed and notified with the sent title
 * and text, that the notification has no action buttons, and that no sound follows.
 */
package com.amazon.sos.notification

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.playSounds
import standin.soundPlaying
import standin.tapIcon

/** A page push under do-not-disturb (1 hour, from the events list's quick menu): the page is listed and notified, with no alarm. */
@RunWith(RobolectricTestRunner::class)
class PageDuringDoNotDisturbTest : PushesRun() {
    @Test
    fun pageDuringDoNotDisturbIsNotifiedQuietlyWithoutAlarm() {
        val host = startOnEvents()
        playSounds()
        host.tapIcon("Do not disturb settings")
        host.show("dnd-menu", "1 hour")
        host.click("1 hour")
        pageJdoe("Orders queue over 10k", "The orders queue is backing up in us-west-2.")
        assertEquals(1, host.deliverPushes())
        host.show("paged", "Orders queue over 10k")
        assertEquals(listOf("Orders queue over 10k" to "The orders queue is backing up in us-west-2."), notifications())
        // Posted without its snooze and acknowledge buttons, and no alarm plays.
        assertNull(posted()[0].actions)
        // Waits two seconds so that an alarm that was going to start would be playing before the
        // check.
        Thread.sleep(2_000)
        assertFalse(soundPlaying())
    }
}
