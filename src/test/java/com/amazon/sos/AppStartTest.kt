/*
 * Checks the app's start path under Robolectric against a StandInServer seeded from a JSON file.
 * The single test starts the app through AppHost and expects the consent prompt, then walks on to
 * the events list and checks what the Pages tab shows there. The server lives in the companion
 * object: it is started once before the class's tests and stopped after them.
 */
package com.amazon.sos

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
import standin.walkToEvents

/** The program's own start (MainApplication, then MainActivity), on a fresh install and once activated. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * The empty compose rule launches no activity of its own; AppHost starts the app, and the rule
     * only gives access to what ends up on screen.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aFreshInstallOpensOnConsentAndOnceActivatedOnThePagesTabWithItsEvents() {
        val host = AppHost(compose, server).start()
        // On a fresh install the first screen must offer both consent answers, Yes and No.
        assertTrue(host.show("consent", "Yes").containsAll(listOf("Yes", "No")))

        // walkToEvents is handed the title of a seeded page, which marks the events list as
        // reached.
        host.walkToEvents("Checkout latency above threshold")
        val texts = host.texts()
        // The other seeded page titles and the Pages tab label must be on screen, and the message
        // prints every text found if they are not.
        assertTrue(texts.toString(), texts.containsAll(listOf("Disk space low on batch host", "Card auth errors", "Pages")))
        // No consent button or login label may remain, which shows that the screens before the
        // events list have been left.
        assertTrue(texts.none { it == "Yes" || it == "Login" })
    }

    companion object {
        lateinit var server: StandInServer

        @JvmStatic @BeforeClass
        fun startServer() {
            // The server is stored in a static lateinit field so that the @JvmStatic setup and
            // teardown methods, which JUnit 4 requires to be static, can share it with the test.
            server = StandInServer.start(0, "stubs/server/seed.json").pointApp()
        }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }
}
