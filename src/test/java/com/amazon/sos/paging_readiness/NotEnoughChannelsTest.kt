/*
 * Deletes the user's other channels on the server before the app starts, so the readiness tab's
 * first load already has too few pageable channels. It then taps that tile and expects the channel
 * manager. The server is started from the seed file once per class and stopped after the last
 * test.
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

/** With fewer channels than asked for, the tile says so and opens the channel manager. */
@RunWith(RobolectricTestRunner::class)
class NotEnoughChannelsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun notEnoughChannelsTileOpensTheChannelManager() {
        // This runs before start, so no earlier fetch has to be refreshed for the tile to appear.
        server.deleteOtherChannels()
        val host = AppHost(compose, server).start().openReadiness()
        host.show("readiness", "Not enough pageable channels")
        host.click("Not enough pageable channels")
        host.show("channels", "What is a paging channel?")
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
