/*
 * Turns the offline alarm on, goes offline, locks the screen and runs the detection job twice.
 * After the first run, the test opens the full-screen alarm through the notification's
 * fullScreenIntent and presses Acknowledge. That only silences it: the job stays scheduled and the
 * setting stays "Enabled". After the second run, the "Turn off offline alarm" action silences it,
 * cancels the job and resets the Profile row.
 */
package com.amazon.sos.notification.actions

import android.app.job.JobScheduler
import android.view.View
import android.widget.TextView
import com.amazon.sos.R
import com.amazon.sos.out_of_sync_alarm.OutOfSyncDetectionService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import standin.deliverBroadcasts
import standin.endFinishedActivities
import standin.lockScreen
import standin.offline
import standin.runJob
import standin.send

/**
 * The offline notification's "Turn off offline alarm" action turns the setting off; before that, the full-screen
 * offline alarm's Acknowledge button only silences it.
 */
class TurnOffOfflineAlarmTest : NotificationRun() {
    @Test
    fun turnOffActionTurnsTheOfflineAlarmOff() {
        val host = walk()
        host.turnOnOfflineAlarm()
        val app = RuntimeEnvironment.getApplication()
        offline(app)
        lockScreen()
        // True while JobScheduler holds a pending job for OutOfSyncDetectionService; this shows
        // whether the setting's job is still scheduled.
        fun offlineJob() = app.getSystemService(JobScheduler::class.java).allPendingJobs
            .any { it.service.className == OutOfSyncDetectionService::class.java.name }

        host.runJob(OutOfSyncDetectionService::class.java, 10)
        // send() returns the activity that the full-screen intent opened; !! fails if none
        // started.
        val alarm = host.send(notification("Device offline")!!.fullScreenIntent)!!
        assertEquals("This device has been offline and may have missed pages.", alarm.findViewById<TextView>(R.id.text_from).text.toString())
        // The offline alarm screen hides Snooze and shows only Acknowledge.
        assertEquals(View.GONE, alarm.findViewById<View>(R.id.snooze_button).visibility)
        alarm.findViewById<View>(R.id.acknowledge_button).performClick()
        // Delivers the broadcasts that the click sent and ends finished activities before the
        // checks below.
        host.deliverBroadcasts()
        host.endFinishedActivities()
        assertNull(notification("Device offline"))
        assertFalse(sounding())
        // Acknowledge leaves both the scheduled job and the "Enabled" setting in place.
        assertTrue(offlineJob())
        assertEquals("Enabled", host.offlineAlarmSetting())

        // Still offline, the next run raises the alarm again.
        host.runJob(OutOfSyncDetectionService::class.java, 10)
        assertTrue(sounding())
        host.send(notification("Device offline")!!.action("Turn off offline alarm"))
        assertNull(notification("Device offline"))
        assertFalse(sounding())
        // The turn-off action cancels the pending job.
        assertFalse(offlineJob())
        // The row's text returns to its off wording, which may update after the action, hence the
        // wait.
        host.waitFor(10_000) { host.offlineAlarmSetting() == "Get notified when offline" }
    }
}
