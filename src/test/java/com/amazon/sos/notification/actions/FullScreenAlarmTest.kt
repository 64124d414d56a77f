/*
 * Runs in two phases. First, with the phone unlocked, a page carries no full-screen intent. Then
 * the app is closed, a new process is started and the screen is locked, and sending a page's
 * full-screen intent starts the alarm activity. The first alarm is snoozed and its AlarmManager
 * entry checked; the second is acknowledged and the page details open. Broadcasts are delivered
 * and finished activities ended by hand before isDestroyed is checked.
 */
package com.amazon.sos.notification.actions

import android.app.AlarmManager
import android.view.View
import android.widget.TextView
import com.amazon.sos.R
import com.amazon.sos.notification.TriggerSnoozePageAlarmBroadcastReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.deliverBroadcasts
import standin.endFinishedActivities
import standin.lockScreen
import standin.closeApp
import standin.newProcess
import standin.nextStartedActivity
import standin.send
import standin.startActivity

/**
 * On a locked phone, with the app closed, a page opens the full-screen alarm: its Snooze button silences the page
 * for the slider's minutes, its Acknowledge button acknowledges and opens the page.
 */
class FullScreenAlarmTest : NotificationRun() {
    @Test
    fun lockedPhoneShowsTheFullScreenAlarmWhoseButtonsSnoozeOrAcknowledge() {
        val host = walk()
        // Unlocked, the page posts a plain notification.
        assertNull(host.paged("Disk latency high", "volume vol-7").fullScreenIntent)
        host.closeApp()
        host.newProcess()
        lockScreen()

        // send returns the activity it started; !! fails the test if none was started.
        var alarm = host.send(host.paged("Queue depth rising", "orders queue at 12k").fullScreenIntent)!!
        host.waitFor(10_000) { sounding() }
        assertEquals("You have a new page", alarm.findViewById<TextView>(R.id.text_from).text.toString())
        // The slider starts at 10 minutes, which is the snooze length checked below.
        assertEquals("10 min", alarm.findViewById<TextView>(R.id.snooze_duration_value).text.toString())
        assertEquals(View.GONE, alarm.findViewById<View>(R.id.turn_off_button).visibility)
        // The time is taken just before the click, so the trigger time minus snoozedAt should be
        // about 600,000 ms.
        val snoozedAt = System.currentTimeMillis()
        alarm.findViewById<View>(R.id.snooze_button).performClick()
        // Snoozing works through broadcasts, which the host delivers here before the checks.
        host.deliverBroadcasts()
        host.endFinishedActivities()
        assertTrue(alarm.isDestroyed)
        assertFalse(sounding())
        assertNull(notification("Queue depth rising"))
        val snooze = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        // The next scheduled alarm's PendingIntent must target the snooze receiver.
        assertEquals(TriggerSnoozePageAlarmBroadcastReceiver::class.java.name, shadowOf(snooze.operation).savedIntent.component!!.className)
        // 10 min is 600,000 ms; the range of ±1,000 ms covers the time between snoozedAt and the
        // scheduling.
        assertTrue(snooze.triggerAtTime - snoozedAt in 599_000..601_000)

        alarm = host.send(host.paged("Load balancer 5xx", "lb-3 at 4 %").fullScreenIntent)!!
        host.waitFor(10_000) { sounding() }
        alarm.findViewById<View>(R.id.acknowledge_button).performClick()
        // The acknowledge button asks for an activity, and the host has to start it explicitly.
        host.startActivity(host.nextStartedActivity()!!)
        host.endFinishedActivities()
        assertTrue(alarm.isDestroyed)
        val texts = host.show("acknowledged", "Subject") // the details' label; the list shows the page too
        assertTrue(texts.toString(), "lb-3 at 4 %" in texts)
        assertFalse(sounding())
        host.waitFor(10_000) { "READ" in receipts("Load balancer 5xx") }
    }
}
