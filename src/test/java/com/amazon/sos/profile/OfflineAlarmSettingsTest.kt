/*
 * Opens the offline-alarm screen, makes three changes and applies them, then checks the summary,
 * the stored settings and a pending scheduled job. A later unsaved change raises a prompt on
 * leaving. No stays on the screen; Yes leaves and discards, so the stored value and the job are
 * unchanged and the next visit shows no pending edit.
 */
package com.amazon.sos.profile

import android.app.job.JobScheduler
import com.amazon.sos.services.ServiceLocator
import com.amazon.sos.storage.user_settings.OfflineAlarmSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import standin.back
import standin.onWorker
import standin.scrollToAndClick
import standin.slide
import standin.tick

/** Offline-alarm settings change and save; leaving with unsaved changes asks first, and "Yes" discards them. */
class OfflineAlarmSettingsTest : ProfileRun() {
    @Test
    fun offlineAlarmSettingsSaveAndUnsavedChangesAskBeforeTheyAreDiscarded() {
        val host = openProfile()
        // The JobScheduler is read to confirm that saving schedules the job.
        val jobs = RuntimeEnvironment.getApplication().getSystemService(JobScheduler::class.java)
        host.scrollToAndClick("Offline alarm")
        host.show("offline", "Offline notification")
        // Leaving with no change closes at once, with no prompt.
        host.back()
        host.waitFor(10_000) { "Offline notification" !in host.texts() }

        host.scrollToAndClick("Offline alarm")
        host.show("offline", "Offline notification")
        host.tick()
        host.show("offline-enabled", "Apply settings")
        host.slide(0, toEnd = true)
        host.scrollToAndClick("Alarm sound")
        host.click("Apply settings")
        host.waitFor(10_000) { "Offline notification" !in host.texts() }
        host.awaitUnder("Offline alarm") { it == "Enabled" }
        // The stored settings must equal exactly what the three changes produce.
        assertEquals(OfflineAlarmSettings(true, 10, false), stored())
        // Saving with the alarm on leaves a pending job with id 2.
        assertNotNull(jobs.getPendingJob(2))

        host.scrollToAndClick("Offline alarm")
        host.show("offline", "Offline notification")
        host.tick()
        host.back()
        host.show("offline-unsaved", "Unsaved settings")
        // No closes the prompt and keeps the screen with its change.
        host.click("No")
        host.waitFor(10_000) { "Unsaved settings" !in host.texts() }
        host.back()
        host.show("offline-unsaved", "Unsaved settings")
        host.click("Yes")
        host.waitFor(10_000) { "Offline notification" !in host.texts() }
        assertEquals("Enabled", host.shownUnder("Offline alarm"))
        // After Yes, the stored value and job are what the earlier save left.
        assertEquals(OfflineAlarmSettings(true, 10, false), stored())
        assertNotNull(jobs.getPendingJob(2))
        host.scrollToAndClick("Offline alarm")
        host.show("offline-discarded", "Offline notification")
        // Neither the prompt nor the apply button shows, so the discarded tick did not survive.
        assertTrue(host.texts().none { it == "Unsaved settings" || it == "Apply settings" })
    }

    private fun stored() = onWorker { ServiceLocator.userSettingsDao.getUserSettings("jdoe").blockingGet() }.offlineAlarmSettings
}
