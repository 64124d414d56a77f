/*
 * Sends two heartbeat requests to this phone's channel: one with a plain-text payload and one with
 * a JSON payload that carries a heartbeat id. It delivers both, waits for the Kinesis record
 * holding that id, and then counts heartbeat records to show that the plain-text request produced
 * none.
 */
package com.amazon.sos.notification

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A HEARTBEAT_REQUEST device command sends a Kinesis heartbeat record; one whose payload can't be read sends none. */
@RunWith(RobolectricTestRunner::class)
class HeartbeatPushTest : PushesRun() {
    @Test
    fun heartbeatPushSendsAKinesisHeartbeat() {
        val host = startOnEvents()
        val channel = host.channel().getString("arn")
        sendDeviceCommand(channel, "HEARTBEAT_REQUEST", "heartbeat hb-0")
        sendDeviceCommand(channel, "HEARTBEAT_REQUEST", """{"eventType":"HEARTBEAT","heartbeatId":"hb-7f3a","eventCreatedTimestamp":${System.currentTimeMillis()}}""")
        assertEquals(2, host.deliverPushes())
        host.waitFor(60_000) { server.received("kinesis").any { "hb-7f3a" in it.getString("Data") } }
        // Exactly one heartbeat record across all Kinesis calls, the one made from the JSON
        // payload.
        assertEquals(1, server.received("kinesis").count { "\"event_type\":\"heartbeat\"" in it.getString("Data") })
    }
}
