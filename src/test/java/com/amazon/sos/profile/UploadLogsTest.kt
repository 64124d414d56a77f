/*
 * Counts the log uploads the server has received, taps Upload logs, waits for the success toast
 * and checks that the count went up.
 */
package com.amazon.sos.profile

import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import standin.scrollToAndClick

/** "Upload logs" sends the app's buffered logs to CloudWatch Logs. */
class UploadLogsTest : ProfileRun() {
    @Test
    fun uploadLogsSendsTheBufferedLogsToCloudWatchLogs() {
        val host = openProfile()
        val before = server.received("logs").size
        host.scrollToAndClick("Upload logs")
        // waitForIdle lets the app settle before each read of the latest toast.
        host.waitFor(20_000) { compose.waitForIdle(); ShadowToast.getTextOfLatestToast() == "Logs uploaded" }
        assertTrue(server.received("logs").size > before)
    }
}
