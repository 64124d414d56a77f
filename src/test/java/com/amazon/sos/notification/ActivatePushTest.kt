/*
 * Tests channel activation from start to finish. It creates a channel and captures the ACTIVATE
 * push that the server queues for the phone's token. It then delivers a command with a wrong code,
 * and only after that the captured push. The checks cover the channel status on the server, the
 * plan's version and first-stage targets, and a Pinpoint UpdateEndpoint call naming the channel.
 */
package com.amazon.sos.notification

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.createChannel
import standin.deliverPush

/**
 * The ACTIVATE push that the new channel's creation sends finishes the activation: MCC ActivateDevice, this
 * phone added to the first stage of jdoe's default plan (SOS DescribeContact, DescribePlan, UpdatePlan), the Pinpoint
 * endpoint given the channel; an ACTIVATE with a wrong code leaves the channel waiting.
 */
@RunWith(RobolectricTestRunner::class)
class ActivatePushTest : PushesRun() {
    @Test
    fun activatePushActivatesTheChannelAndAddsItToThePlan() {
        val host = start()
        host.createChannel()
        var activate = emptyList<Map<String, String>>()
        // Polls for up to 60 s. takePushes removes the queued pushes, so the captured list is kept
        // and delivered by hand later instead of through deliverPushes.
        host.waitFor(60_000) { activate = server.takePushes(host.pushToken); activate.isNotEmpty() }
        val channel = host.channel().getString("arn")

        sendDeviceCommand(channel, "ACTIVATE", "000000")
        assertEquals(1, host.deliverPushes())
        // The fixed wait gives the app time to act on the wrong-code push, so a status still
        // NOT_ACTIVATED shows that the push was refused.
        Thread.sleep(5_000)
        assertEquals("NOT_ACTIVATED", host.channel().getString("status"))
        assertTrue("Open paging" !in host.show("waiting", "Activating your channel"))

        // The version is read before the real activation, so the +1 check below shows exactly one
        // plan update.
        val planVersion = sos("DescribePlan", JSONObject().put("arn", PLAN)).getInt("versionNumber")
        host.deliverPush(activate.single())
        host.show("activated", "Open paging")
        assertEquals("ACTIVATED", host.channel().getString("status"))
        val plan = sos("DescribePlan", JSONObject().put("arn", PLAN))
        assertEquals(planVersion + 1, plan.getInt("versionNumber"))
        // JSONArray.toString escapes slashes as \/, so the channel ARN is escaped the same way
        // before the search.
        assertTrue(plan.getJSONArray("stages").getJSONObject(0).getJSONArray("targets").toString().contains(channel.replace("/", "\\/")))
        // The reverse case: the request text is unescaped before looking for the plain ARN.
        host.waitFor(10_000) { server.received("pinpoint").any { it.getString("operation") == "UpdateEndpoint" && channel in it.toString().replace("\\/", "/") } }
    }

    companion object {
        const val PLAN = "arn:aws:sos:us-west-2:123456789012:plan/amazon:jdoe/default"
    }
}
