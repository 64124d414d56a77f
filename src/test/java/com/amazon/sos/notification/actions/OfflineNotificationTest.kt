/*
 * Runs the offline-detection job while online and expects 0 and no notification. It then takes the
 * phone offline, runs the job again and expects 120 seconds and the "Device offline" notification,
 * with its text, two actions in order and the alarm sounding.
 */
package com.amazon.sos.notification.actions

import com.amazon.sos.out_of_sync_alarm.OutOfSyncDetectionService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import standin.offline
import standin.online
import standin.runJob

/** The offline-alarm job posts the offline notification (with its alarm) once the phone has been offline for the set minutes; online, none. */
class OfflineNotificationTest : NotificationRun() {
    @Test
    fun offlinePastTheSetMinutesPostsTheOfflineNotification() {
        val host = walk()
        host.turnOnOfflineAlarm()

        // Online, the job reports 0 seconds offline, and no notification may follow.
        assertEquals(0L, host.runJob(OutOfSyncDetectionService::class.java, 10))
        assertNull(notification("Device offline"))

        offline(RuntimeEnvironment.getApplication())
        val seconds = host.runJob(OutOfSyncDetectionService::class.java, 10)
        // 120 seconds corresponds to the 2 minutes that whenOutOfSync reports as 120 in
        // OutOfSyncDetectionServiceTest.
        assertEquals(120L, seconds)
        val posted = notification("Device offline")!!
        assertEquals("This device has been offline and may have missed pages.", posted.extras.getCharSequence("android.text").toString())
        assertEquals(listOf("Turn off offline alarm", "Acknowledge"), posted.actions.map { it.title.toString() })
        assertTrue(sounding())
        // Restores the connection at the end of the test.
        online(RuntimeEnvironment.getApplication())
    }
}
