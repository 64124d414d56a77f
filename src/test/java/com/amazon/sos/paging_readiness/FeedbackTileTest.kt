/*
 * Opens the readiness screen, scrolls to the "Having trouble?" tile and taps it, then waits for
 * the feedback form's "Select a category".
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

/** The feedback tile opens the feedback form. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTileTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun feedbackTileOpensTheFeedbackForm() {
        // openReadiness() leaves the host on the readiness list where the tile sits.
        val host = AppHost(compose, server).start().openReadiness()
        host.scrollListTo("Having trouble?")
        host.click("Having trouble?")
        // show() waits for the form's category prompt.
        host.show("feedback", "Select a category")
    }

    companion object {
        lateinit var server: StandInServer

        /**
         * A new server per class, on any free port, seeded from the same file as the other tests.
         */
        @JvmStatic @BeforeClass
        fun startServer() {
            server = StandInServer.start(0, "stubs/server/seed.json").pointApp()
        }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }
}
