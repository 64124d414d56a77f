/*
 * Starts with do-not-disturb off. Its tile opens the setting, and "Save changes" confirms that;
 * the test then goes back. The toolbar icon's menu is used to pick "1 hour". After a round trip
 * through Pages, the tile must read "Do not disturb on".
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
import standin.back
import standin.tapIcon
import standin.scrollListTo

/** The do-not-disturb tile shows its state and opens its setting. */
@RunWith(RobolectricTestRunner::class)
class DndTileTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun dndTileShowsDoNotDisturbAndOpensItsSetting() {
        val host = AppHost(compose, server).start().openReadiness()
        // Do-not-disturb is off at start, so the tile shows the off wording.
        host.scrollListTo("Do not disturb off")
        host.click("Do not disturb off")
        host.show("dnd-setting", "Save changes")
        host.back()
        host.show("overview", "Overview")
        // tapIcon finds the icon by its label, not by visible text.
        host.tapIcon("Do not disturb settings")
        host.show("dnd-menu", "1 hour")
        // Choosing a duration turns do-not-disturb on.
        host.click("1 hour")
        // The round trip through Pages shows the readiness screen again, so the tile reflects the
        // new state.
        host.click("Pages")
        host.show("pages", "Your pages")
        host.click("Paging readiness")
        host.show("overview", "Overview")
        host.scrollListTo("Do not disturb on")
        host.show("dnd-on", "Do not disturb on")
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
