/*
 * Drives the app from a fresh install to the readiness tab against a server started once for the
 * class from the seed file. It then checks the login tile's expiry text, and checks that
 * confirming logout brings back a screen showing "Login". The server lives in the companion
 * object, so every test method shares one instance, which is stopped after the last of them.
 */
package com.amazon.sos.paging_readiness

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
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

/** The login-expiry tile shows the days left and logs out. */
@RunWith(RobolectricTestRunner::class)
class LoginExpiryTileTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun loginExpiryTileLogsOut() {
        val host = AppHost(compose, server).start().openReadiness()
        host.scrollListTo("Logged in")
        assertTrue(host.texts().contains("Login expires in 1094 days"))
        host.click("Logged in")
        host.show("dialog", "Are you sure you want to log out?")
        // Once the dialog shows, more than one unmerged node reads "Log out". Index 1 taps the
        // second of them, so a change in their count or tree order changes what is tapped.
        compose.onAllNodesWithText("Log out", useUnmergedTree = true)[1].performClick()
        // texts() is matched by whole entries, so "Logged in" alone never ends the wait; only an
        // exact "Login" does.
        host.waitFor(30_000) { host.texts().contains("Login") }
    }

    companion object {
        lateinit var server: StandInServer

        @JvmStatic @BeforeClass
        fun startServer() {
            // @BeforeClass runs before any test builds an AppHost, so the app is already pointed
            // at this server when it starts.
            server = StandInServer.start(0, "stubs/server/seed.json").pointApp()
        }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }
}
