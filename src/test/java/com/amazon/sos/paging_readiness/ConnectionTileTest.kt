/*
 * Takes the network down and up while the readiness screen is in use. Each time, the test switches
 * to Pages and back so the tiles are shown again, then checks for "No network connection" and
 * "Connected". offline() and online() change the network state the app sees.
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
import org.robolectric.RuntimeEnvironment
import standin.AppHost
import standin.StandInServer
import standin.offline
import standin.online
import standin.scrollListTo

/** The connection and push tiles after the network goes down and comes back. */
@RunWith(RobolectricTestRunner::class)
class ConnectionTileTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun connectionAndPushTilesFollowTheNetwork() {
        val host = AppHost(compose, server).start().openReadiness()
        val app = RuntimeEnvironment.getApplication()
        offline(app)
        // Leaves for Pages and returns, so the readiness screen is shown again under the new
        // network state.
        host.click("Pages")
        host.show("pages", "Your pages")
        host.click("Paging readiness")
        host.scrollListTo("No connection")
        // Offline, the connection tile reads "No network connection".
        host.show("offline", "No network connection")
        // Back online, the same round trip must show "Connected".
        online(app)
        host.click("Pages")
        host.show("pages", "Your pages")
        host.click("Paging readiness")
        host.scrollListTo("Connected")
        host.show("online", "Connected")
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
