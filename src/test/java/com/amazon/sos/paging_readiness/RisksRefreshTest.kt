/*
 * Opens the readiness tab, then deletes the other channels on the server, so the app holds stale
 * channel data until a refresh succeeds. A first tap on the risks tile falls inside the refresh
 * limit and changes nothing. A second tap after 5 s refetches, and the tile and the "3" are
 * expected to follow the server.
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

/** Refreshing loads the server's risks; the tile and the tab's badge follow them. */
@RunWith(RobolectricTestRunner::class)
class RisksRefreshTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun refreshLoadsTheServersRisksAndTheBadgeFollows() {
        val host = AppHost(compose, server).start().openReadiness()
        // The channels go only after the tab is open, so the first fetch still saw enough
        // channels.
        server.deleteOtherChannels()
        // a tap within 5 s of the last fetch is ignored
        host.click("General readiness risks")
        // The old tile text still showing proves this tap did not refetch.
        assertTrue(host.show("too-soon", "Overview").contains("At least 2 pageable channels"))
        // A real 5 s sleep is used rather than a compose clock step, so the limit here follows the
        // wall clock.
        Thread.sleep(5_000)
        host.click("General readiness risks")
        val texts = host.show("refreshed", "Not enough pageable channels")
        assertTrue(texts.toString(), texts.containsAll(listOf("Tap to create a new channel", "3")))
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
