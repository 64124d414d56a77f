/*
 * Shared base for the Profile tab tests. Each test class starts one server in its companion, and
 * openProfile walks a fresh install to the events list and then switches to Profile. The AppHost
 * helpers read the text shown below an entry's title, poll it while advancing the Compose clock,
 * and restart the app in a new process. page sends the paging mutation to the same server over
 * plain HTTP, then delivers the push and returns the notification the app raised for it.
 */
package com.amazon.sos.profile

import android.app.Notification
import android.app.NotificationManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.AppHost
import standin.StandInServer
import standin.newProcess
import standin.openApp
import standin.walkToEvents
import java.net.HttpURLConnection
import java.net.URL

/**
 * A run for the Profile tab's jobs: a fresh install walked to the events list, then the "Profile" tab. The app's
 * store and service locator live once per process, so each job's test class (a JVM of its own) holds one run. The
 * phone has a common screen size (Robolectric's default is 320x470), so a form and its bottom bar both fit.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
abstract class ProfileRun {
    /**
     * createEmptyComposeRule starts no activity of its own, so the nodes it finds belong to
     * whatever the host opens.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The default host uses this class's rule and server, so a caller passes one only for extra
     * options, as ThemeTest does with its picture directory.
     */
    fun openProfile(host: AppHost = AppHost(compose, server)): AppHost {
        host.start().walkToEvents("Checkout latency above threshold")
        host.click("Profile")
        // Waiting for "Theme" confirms that Profile has rendered before the snackbar wait begins.
        host.show("profile", "Theme")
        // the events list's snackbar goes after its few seconds; until then it covers the screen's lower part
        host.waitFor(30_000) { "Event refreshed" !in host.texts() }
        return host
    }

    /** The app opened again after Android ended its process (a new process, its state read back from the phone), on Profile. */
    fun AppHost.reopenOnProfile() {
        // The order matters. The process is replaced first, so the reopened app must read back its
        // saved state, and the events list must show before the tab can be tapped.
        newProcess()
        openApp()
        show("reopened", "Checkout latency above threshold")
        click("Profile")
        show("profile-reopened", "Theme")
    }

    /** The text that Profile shows under an entry's title (its state), read from the top of the screen's texts. */
    fun AppHost.shownUnder(entry: String): String = texts().let { it[it.indexOf(entry) + 1] }

    /** Waits, the screens' clocks running, until Profile shows the state under the entry. */
    fun AppHost.awaitUnder(entry: String, state: (String) -> Boolean) = waitFor(10_000) {
        // Each poll moves the Compose clock on by 500 ms, so animations and delayed state changes
        // can finish between reads.
        compose.mainClock.advanceTimeBy(500)
        // If the entry is absent, indexOf gives -1, so shownUnder reads texts()[0] and does not
        // fail.
        state(shownUnder(entry))
    }

    /**
     * A colleague pages jdoe (their own app's MCC InitiateEventEngagement, sent to the stand-in server), the phone gets
     * the push, and this is the notification the app raises for it.
     */
    fun page(host: AppHost, subject: String): Notification {
        // The subject set here is also the title the notification lookup below matches on.
        val request = JSONObject().put("recipient", "jdoe").put("engagementContext", JSONObject().put("subject", subject).put("content", "Paged by a colleague"))
        val body = JSONObject().put("variables", JSONObject().put("request", request)).put("query",
            "mutation InitiateEventEngagement(\$request: InitiateEventEngagementRequest!) { initiateEventEngagement(request: \$request) { code message } }")
        // The mutation goes straight to the server, not through the app under test, as another
        // client would send it.
        val connection = URL(server.url() + "/graphql").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        // The reply must contain the confirmation text; otherwise check throws
        // IllegalStateException before any push is awaited.
        check("Engaged jdoe" in connection.inputStream.reader().readText())
        // deliverPushes is polled until it reports more than zero deliveries.
        host.waitFor(30_000) { host.deliverPushes() > 0 }
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        // The notification can appear after the push is handled, so the lookup waits for one
        // titled with the subject.
        host.waitFor(10_000) { notifications.allNotifications.any { it.extras.getString(Notification.EXTRA_TITLE) == subject } }
        // single fails the test if several notifications carry this title, so each call needs a
        // subject not used before in the run.
        return notifications.allNotifications.single { it.extras.getString(Notification.EXTRA_TITLE) == subject }
    }

    companion object {
        /**
         * Set in startServer before any test runs; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var server: StandInServer

        @JvmStatic @BeforeClass
        fun startServer() {
            // Port 0 asks for any free port, so server.url() is the way to reach the server.
            server = StandInServer.start(0, "stubs/server/seed.json").pointApp()
        }

        /**
         * Stops the server after the class's last test; all tests of a class share this one
         * server.
         */
        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }
}
