/*
 * Sends an UPDATE command and an unrecognised REBOOT command, delivers both, reopens the app, and
 * waits until the CloudWatch Logs calls contain both metric names. Afterwards no notification may
 * be posted.
 */
package com.amazon.sos.notification

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.reopen
import standin.waitSeconds

/**
 * An UPDATE device command only records its metric (uploaded to CloudWatch Logs when the app closes, or with a later batch), and
 * shows nothing; a command type the app doesn't know is counted as unknown.
 */
@RunWith(RobolectricTestRunner::class)
class UpdatePushTest : PushesRun() {
    @Test
    fun updatePushOnlyRecordsItsMetric() {
        val host = startOnEvents()
        val channel = host.channel().getString("arn")
        sendDeviceCommand(channel, "UPDATE", "30102600")
        sendDeviceCommand(channel, "REBOOT")
        assertEquals(2, host.deliverPushes())
        // Reopening closes the app first, which starts an upload of the recorded metrics.
        host.reopen()
        host.show("events", "Checkout latency above threshold")
        // the close's upload is skipped while another is under way; then the metrics go with a later batch as the app is used
        host.waitFor(60_000) {
            val sent = server.received("logs").toString()
            ("DeviceCommandUpdateCount" in sent && "UnknownDeviceCommandCount" in sent).also {
                // Whenever a check misses either name, the loop switches tabs twice and waits a
                // second before checking again.
                if (!it) { host.click("Profile"); host.click("Pages"); host.waitSeconds(1) }
            }
        }
        // Neither command posts a notification.
        assertTrue(notifications().isEmpty())
    }
}
