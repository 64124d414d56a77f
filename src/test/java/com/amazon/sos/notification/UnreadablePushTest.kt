/*
 * Hands the app four push payloads it cannot read, then sends a proper NOTIFY through the server.
 * Only the NOTIFY's notification may appear, and the events list must not show the malformed
 * page's subject. Because the NOTIFY is still handled after the bad pushes, the app is shown to
 * keep running.
 */
package com.amazon.sos.notification

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.deliverPush

/**
 * Pushes whose data the app can't read (not JSON, no data entry, a type it doesn't handle, a page without
 * its fields) are dropped without a crash; the next readable push is handled.
 */
@RunWith(RobolectricTestRunner::class)
class UnreadablePushTest : PushesRun() {
    @Test
    fun unreadablePushesAreDroppedAndTheNextIsHandled() {
        val host = startOnEvents()
        // The JSON stops after a key, so it cannot be parsed.
        host.deliverPush(mapOf("data" to "{\"dataType\": \"PAGE\", \"pageId\""))
        // The map has no data entry at all.
        host.deliverPush(mapOf("subject" to "Disk full on db-3"))
        // Every field is present, but the type is one the app does not handle.
        host.deliverPush(mapOf("data" to """{"dataType":"SURVEY","pageId":"","deviceId":"","timestamp":0,"ackCode":"","engagementId":""}"""))
        // A PAGE push with only a subject and no other fields.
        host.deliverPush(mapOf("data" to """{"dataType":"PAGE","subject":"Disk full on db-3"}"""))
        sendDeviceCommand(host.channel().getString("arn"), "NOTIFY", "Pushes are back to normal")
        // deliverPushes counts only the push queued by the server; pushes handed over directly are
        // not included.
        assertEquals(1, host.deliverPushes())
        host.waitFor(10_000) { notifications().isNotEmpty() }
        assertEquals(listOf("Pushes are back to normal"), notifications().map { it.second })
        host.show("events", "Checkout latency above threshold")
        assertEquals(false, host.texts().any { "Disk full on db-3" in it })
    }
}
