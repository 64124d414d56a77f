/*
 * Taps the push tile to request a test push and checks that "Push sent" shows. It then delivers
 * the queued push and waits for the received state. A second request has its push taken from the
 * server instead, so the app's own wait must run out and report failure.
 */
package com.amazon.sos.paging_readiness

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.AppHost
import standin.StandInServer
import standin.scrollListTo

/** The test push's round trip (SOS SendDeviceCommand MONITOR, then its push). */
@RunWith(RobolectricTestRunner::class)
class TestPushTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun testPushRoundTrip() {
        val host = AppHost(compose, server).start().openReadiness()
        host.scrollListTo("Push received")
        host.click("Push received")
        assertTrue(host.show("push-sent", "Push sent").contains("Test push notifications"))
        // deliverPushes returns how many pushes it delivered; polling stops once one has arrived.
        host.waitFor(10_000) { host.deliverPushes() > 0 }
        // Once the push has arrived, the label "Push received" appears twice on screen.
        host.waitFor(10_000) { host.texts().count { it == "Push received" } == 2 }
        // a second test whose push never arrives fails after the code's 30 s wait
        host.click("Push received")
        host.show("push-sent-again", "Push sent")
        // Taking the queued pushes for this phone's token means the second push is never
        // delivered.
        server.takePushes(host.pushToken)
        // The 60 s wait allows for the app's 30 s timeout plus the UI catching up.
        host.show("push-failed", "Push test failed", 60_000)
    }

    companion object {
        lateinit var server: StandInServer

        @JvmStatic @BeforeClass
        fun startServer() {
            server = StandInServer.start(0, "stubs/server/seed.json").pointApp()
        }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }
}
