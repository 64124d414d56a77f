/*
 * Creates a channel and withholds its ACTIVATE push. After a reopen, the app must show "Device not
 * activated". Tapping it waits for activation, and delivering the new push brings the app to the
 * events list. The screens are printed, not asserted.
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
import standin.createChannel
import standin.reopen
import standin.scrollListTo

/** A channel that is not active shows on the activation tile, and "retry" activates it. */
@RunWith(RobolectricTestRunner::class)
class ActivationTileTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun activationTileRetriesTheActivation() {
        val host = AppHost(compose, server).start()
        host.createChannel()
        // the channel's ACTIVATE push is lost on the way; the user closes the app and opens it again
        host.waitFor(30_000) { server.takePushes(host.pushToken).isNotEmpty() }
        // The reopened app finds the channel still inactive and shows the tile.
        host.reopen()
        host.show("not-activated", "Device not activated")
        host.scrollListTo("Device not activated")
        // Tapping the tile retries the activation, which queues a fresh push for the wait below.
        host.click("Device not activated")
        println(host.show("waiting", "Waiting for activation"))
        // This push is delivered, and once it is handled the events list appears.
        host.waitFor(30_000) { host.deliverPushes() > 0 }
        println(host.show("activated", "Checkout latency above threshold"))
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
