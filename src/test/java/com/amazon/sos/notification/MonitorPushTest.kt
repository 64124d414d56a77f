/*
 * Opens the readiness screen, asks for a test push, and captures the MONITOR push that the server
 * queued for this channel. A MONITOR sent to the old channel sharing the token is delivered first
 * and must leave the tile unchanged. Then the captured push is delivered, and the tile and
 * Pinpoint are checked.
 */
package com.amazon.sos.notification

import com.amazon.sos.paging_readiness.openReadiness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.deliverPush
import standin.scrollListTo

/**
 * The MONITOR push of the readiness test push is recorded as arrived (the tile reads it) and updates the
 * Pinpoint endpoint; a MONITOR sent to another channel that shares the phone's token is not counted.
 */
@RunWith(RobolectricTestRunner::class)
class MonitorPushTest : PushesRun() {
    @Test
    fun monitorPushIsRecordedAsTheTestPushArriving() {
        val host = start().openReadiness()
        val channel = host.channel().getString("arn")
        host.oldPhoneSharesThePushToken()
        host.scrollListTo("Push received")
        host.click("Push received")
        host.show("push-sent", "Push sent")
        var monitor = emptyList<Map<String, String>>()
        // Removes the queued pushes for this channel and holds them, so the real MONITOR reaches
        // the app only when the test chooses.
        host.waitFor(10_000) { monitor = server.takePushes(channel); monitor.isNotEmpty() }

        sendDeviceCommand(OLD_PHONE, "MONITOR")
        assertEquals(1, host.deliverPushes())
        Thread.sleep(2_000)
        // show returns the visible texts; no "Push received" there means the old channel's MONITOR
        // recorded no arrival.
        assertTrue("Push received" !in host.show("still-sent", "Push sent"))

        // The count is taken before delivery, so the wait below needs a new UpdateEndpoint call
        // and not an earlier one.
        val endpointUpdates = server.received("pinpoint").count { it.getString("operation") == "UpdateEndpoint" }
        host.deliverPush(monitor.single())
        // Two "Push received" texts appear once the arrival is recorded.
        host.waitFor(10_000) { host.texts().count { it == "Push received" } == 2 }
        host.waitFor(10_000) { server.received("pinpoint").count { it.getString("operation") == "UpdateEndpoint" } > endpointUpdates }
    }
}
