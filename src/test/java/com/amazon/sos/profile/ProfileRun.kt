package com.amazon.sos.profile

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.AppHost
import standin.StandInServer
import standin.walkToEvents

/**
 * A run for the Profile tab's jobs: a fresh install walked to the events list, then the "Profile" tab. The app's
 * store and service locator live once per process, so each job's test class (a JVM of its own) holds one run. The
 * phone has a common screen size (Robolectric's default is 320x470), so a form and its bottom bar both fit.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
abstract class ProfileRun {
    @get:Rule
    val compose = createEmptyComposeRule()

    fun openProfile(host: AppHost = AppHost(compose, server)): AppHost {
        host.start().walkToEvents("Checkout latency above threshold")
        host.click("Profile")
        host.show("profile", "Theme")
        // the events list's snackbar goes after its few seconds; until then it covers the screen's lower part
        host.waitFor(30_000) { "Event refreshed" !in host.texts() }
        return host
    }

    /** The text that Profile shows under an entry's title (its state), read from the top of the screen's texts. */
    fun AppHost.shownUnder(entry: String): String = texts().let { it[it.indexOf(entry) + 1] }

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
