package com.amazon.sos.notification.actions

import android.app.job.JobScheduler
import com.amazon.sos.out_of_sync_alarm.OutOfSyncDetectionService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import standin.offline
import standin.runJob
import standin.send

/** Job 112: the offline notification's "Turn off offline alarm" action turns the setting off; its Acknowledge only silences it. */
class TurnOffOfflineAlarmTest : NotificationRun() {
    @Test
    fun turnOffActionTurnsTheOfflineAlarmOff() {
        val host = walk()
        host.turnOnOfflineAlarm()
        offline(RuntimeEnvironment.getApplication())
        fun offlineJob() = RuntimeEnvironment.getApplication().getSystemService(JobScheduler::class.java).allPendingJobs
            .any { it.service.className == OutOfSyncDetectionService::class.java.name }

        host.runJob(OutOfSyncDetectionService::class.java, 10)
        host.send(notification("Device offline")!!.action("Acknowledge"))
        assertNull(notification("Device offline"))
        assertFalse(sounding())
        assertTrue(offlineJob())
        assertEquals("Enabled", host.offlineAlarmSetting())

        host.runJob(OutOfSyncDetectionService::class.java, 10)
        assertTrue(sounding())
        host.send(notification("Device offline")!!.action("Turn off offline alarm"))
        assertNull(notification("Device offline"))
        assertFalse(sounding())
        assertFalse(offlineJob())
        host.waitFor(10_000) { host.offlineAlarmSetting() == "Get notified when offline" }
    }
}
