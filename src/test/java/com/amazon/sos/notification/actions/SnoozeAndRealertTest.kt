/*
 * Pages the phone and presses the notification's Snooze action, then checks that the alarm stops,
 * the notification is gone and an alarm is set for TriggerSnoozePageAlarmBroadcastReceiver about
 * three minutes later. A re-page during the snooze shows again but stays silent. Firing the alarm
 * makes it sound again, and no READ receipt results from any of this.
 */
package com.amazon.sos.notification.actions

import android.app.AlarmManager
import com.amazon.sos.notification.TriggerSnoozePageAlarmBroadcastReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.fireNextAlarm
import standin.send

/** The page notification's Snooze action silences the alarm (a retry meanwhile stays silent) and the page alerts again three minutes later. */
class SnoozeAndRealertTest : NotificationRun() {
    @Test
    fun snoozeSilencesThePageAndItAlertsAgainAfterThreeMinutes() {
        val host = walk()
        val posted = host.paged("Queue depth rising", "orders queue at 12k")
        host.waitFor(10_000) { sounding() }

        // Read before Snooze is sent, so the gap to the alarm's trigger time measures the snooze
        // length.
        val snoozedAt = System.currentTimeMillis()
        host.send(posted.action("Snooze"))
        assertFalse(sounding())
        assertNull(notification("Queue depth rising"))
        // Takes the earliest alarm the shadow AlarmManager holds; !! fails the test if Snooze
        // scheduled none.
        val alarm = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        assertEquals(TriggerSnoozePageAlarmBroadcastReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)
        // Three minutes is 180 000 ms. The ±1 s window allows for the time between reading the
        // clock and scheduling the alarm.
        assertTrue(alarm.triggerAtTime - snoozedAt in 179_000..181_000)

        // SOS pages again meanwhile (nobody has read it): the page shows again but stays silent while snoozed.
        assertEquals(1, server.retryUnreadPages())
        host.waitFor(30_000) { host.deliverPushes() > 0 }
        host.waitFor(10_000) { notification("Queue depth rising") != null }
        // The re-page arrives inside the snooze window, so it must not sound.
        assertFalse(sounding())

        // Fires the scheduled alarm, which is the snooze receiver's intent checked above.
        host.fireNextAlarm()
        host.waitFor(30_000) { sounding() }
        assertTrue(notification("Queue depth rising") != null)
        // Neither Snooze nor the re-alert counts as reading the page.
        assertFalse("READ" in receipts("Queue depth rising"))
    }
}
