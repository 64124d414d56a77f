package com.amazon.sos.events_list

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.amazon.sos.services.ServiceLocator
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.AppHost
import standin.StandInServer
import standin.onWorker
import standin.walkToEvents

/** A tap on an unread page in the events list opens its details with its ticket and sends its READ receipt. */
@RunWith(RobolectricTestRunner::class)
class OpenEventTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun tappingAnUnreadPageOpensItsDetailsAndMarksItRead() {
        // The host talks to the server started in the class set-up.
        val host = AppHost(compose, server).start()
        host.walkToEvents("Checkout latency above threshold")

        host.click("Checkout latency above threshold")
        host.show("event", "Ticket summary")
        val arn = "arn:aws:sos:us-west-2:123456789012:page/amazon:jdoe/7e0c5b7a-page-0001"
        // Polls the server for up to 60 s, because the READ receipt is sent in the background
        // after the details open.
        host.waitFor(60_000) { onWorker { ServiceLocator.sosClient.describePage(arn).blockingGet() }.readTime != null }
    }

    companion object {
        lateinit var server: StandInServer

        @JvmStatic @BeforeClass
        fun startServer() {
            // Port 0 picks a free port; the app is pointed at the returned server.
            server = StandInServer.start(0, "stubs/server/seed.json").pointApp()
        }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }
}
