/*
 * Opens the readiness tab against the seed server, then checks the top of the list and the texts
 * gathered while scrolling to its end.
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

/** The tab's tiles, each with the state the app holds. */
@RunWith(RobolectricTestRunner::class)
class ReadinessTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theTabShowsEachTileWithTheStateTheAppHolds() {
        val host = AppHost(compose, server).start().openReadiness()
        // two of the seed's device-setting risks apply to this phone (SDK 35): notifications, battery optimization
        val top = host.texts()
        // Passing the texts as the message shows everything that was rendered when one expected
        // entry is missing.
        assertTrue(top.toString(), top.containsAll(listOf("Attention", "At least 2 pageable channels", "Device settings are at risk", "2 risks", "2")))
        host.scrollListTo("Do not disturb off")
        // texts() only holds what is on screen, so the texts seen at each scroll position are
        // merged into one set.
        val tiles = host.texts().toMutableSet()
        host.scrollListTo("Having trouble?")
        // show waits for "Having trouble?" and returns the screen's texts, which are added to
        // those seen earlier.
        tiles += host.show("tiles", "Having trouble?")
        assertTrue(tiles.toString(), tiles.containsAll(listOf("Do not disturb off", "Push received", "Logged in", "Login expires in 1094 days",
            "Connected", "Submit a ticket")))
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
