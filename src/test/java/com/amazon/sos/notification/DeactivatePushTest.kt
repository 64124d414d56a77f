/*
 * Gives an older channel this phone's push token, then sends DEACTIVATE first to that channel and
 * afterwards to the phone's own channel, checking the screen after each. The order matters,
 * because the ignored command has to arrive while the phone is still signed in.
 */
package com.amazon.sos.notification

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A DEACTIVATE device command logs the phone out (the login host shows); one for another channel is ignored. */
@RunWith(RobolectricTestRunner::class)
class DeactivatePushTest : PushesRun() {
    @Test
    fun deactivatePushLogsThePhoneOut() {
        val host = startOnEvents()
        val channel = host.channel().getString("arn")
        host.oldPhoneSharesThePushToken()
        sendDeviceCommand(OLD_PHONE, "DEACTIVATE")
        assertEquals(1, host.deliverPushes())
        // Waits two seconds so that the app has handled the push before the test checks that the
        // events list is still showing.
        Thread.sleep(2_000)
        host.show("still-signed-in", "Checkout latency above threshold")
        assertTrue("Login" !in host.texts())

        sendDeviceCommand(channel, "DEACTIVATE")
        assertEquals(1, host.deliverPushes())
        // Logging out can take longer than the default, so the wait is raised to 30 s.
        host.show("logged-out", "Login", 30_000)
        assertTrue("Checkout latency above threshold" !in host.texts())
    }
}
