/*
 * Opens the readiness screen and the device-settings risk, acknowledges it and steps back twice.
 * The list must then show one active and one resolved risk, and the overview must read "1 risk".
 * The server starts once per class.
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
import standin.scrollListTo
import standin.tick

/** Acknowledging a risk takes it off the open risks and the badge. */
@RunWith(RobolectricTestRunner::class)
class AcknowledgeRiskTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun acknowledgingARiskTakesItOffTheOpenRisks() {
        // openReadiness() returns the host, so the chain leaves `host` on the readiness screen.
        val host = AppHost(compose, server).start().openReadiness()
        host.scrollListTo("Device settings")
        host.click("Device settings are at risk")
        host.show("device-settings", "What's this about?")
        host.click("Action title")
        host.show("risk", "Acknowledge")
        host.tick()
        host.back()
        // After Acknowledge, the list shows one resolved risk and one active risk.
        val list = host.show("device-settings", "Resolved risks (1)")
        assertTrue(list.toString(), list.contains("Active risks (1)"))
        host.back()
        val overview = host.show("overview", "1 risk")
        // The overview's count matches the one active risk left.
        assertTrue(overview.toString(), overview.contains("1"))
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
