package com.amazon.sos.profile

import android.app.job.JobScheduler
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import standin.back
import standin.scrollToAndClick
import standin.tapSwitch

/** Job 83: offline-alarm settings change and save; leaving with unsaved changes asks first, and "Yes" discards them. */
class OfflineAlarmSettingsTest : ProfileRun() {
    @Test
    fun offlineAlarmSettingsSaveAndUnsavedChangesAskBeforeTheyAreDiscarded() {
        val host = openProfile()
        val jobs = RuntimeEnvironment.getApplication().getSystemService(JobScheduler::class.java)
        host.scrollToAndClick("Offline alarm")
        host.show("offline", "Offline notification")
        host.back()
        host.waitFor(10_000) { "Offline notification" !in host.texts() }

        host.scrollToAndClick("Offline alarm")
        host.show("offline", "Offline notification")
        host.tapSwitch(0)
        host.show("offline-enabled", "Apply settings")
        host.tapSwitch(1)
        host.click("Apply settings")
        host.waitFor(10_000) { "Offline notification" !in host.texts() }
        host.show("profile-offline-saved", "Enabled")
        assertNotNull(jobs.getPendingJob(2))

        host.scrollToAndClick("Offline alarm")
        host.show("offline", "Offline notification")
        host.tapSwitch(0)
        host.back()
        host.show("offline-unsaved", "Unsaved settings")
        host.click("No")
        host.waitFor(10_000) { "Unsaved settings" !in host.texts() }
        host.back()
        host.show("offline-unsaved", "Unsaved settings")
        host.click("Yes")
        host.waitFor(10_000) { "Offline notification" !in host.texts() }
        assertNotNull(jobs.getPendingJob(2))
        host.scrollToAndClick("Offline alarm")
        host.show("offline-discarded", "Offline notification")
        assertTrue(host.texts().none { it == "Unsaved settings" || it == "Apply settings" })
    }
}
