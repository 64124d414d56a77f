/*
 * Shared base for Robolectric tests that drive the app through its notifications and then check
 * what the server saw. walk() starts an AppHost against the class's server, brings it to the
 * events screen and wires `sounding` to the speaker probe, so every test calls walk() before it
 * reads `sounding`. The notification helpers read what the shadow NotificationManager holds.
 * call() makes the HTTP POSTs that another client would make; paged() sends a page through it and
 * describedPage()/receipts() read the page's state back. The server starts once per class in
 * @BeforeClass and stops in @AfterClass, and it lives in the companion so those static hooks and
 * the test instances share it.
 */
package com.amazon.sos.notification.actions

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.AppHost
import standin.StandInServer
import standin.scrollTo
import standin.speaker
import standin.tick
import standin.walkToEvents
import java.net.HttpURLConnection
import java.net.URL

/*
 * The app's notifications and what their taps, actions and full-screen intents do, each run
 * from a fresh install against the stand-in server. ServiceLocator and the Store last for a JVM, so each job's run
 * is its own test class (surefire gives each class its own JVM); NotificationRun holds what they share.
 */
@RunWith(RobolectricTestRunner::class)
abstract class NotificationRun {
    /**
     * An empty compose rule launches no activity of its own; AppHost starts the app and the rule
     * only gives access to the compose tree and its main clock.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /** Whether the alarm sounds now, from the phone's speaker. */
    lateinit var sounding: () -> Boolean

    /**
     * Setting the host.log system property streams Robolectric's log to stdout. `sounding` is
     * assigned only here, so reading it before walk() throws UninitializedPropertyAccessException.
     */
    fun walk(): AppHost {
        if (System.getProperty("host.log") != null) org.robolectric.shadows.ShadowLog.stream = System.out
        val playing = speaker()
        sounding = { playing() != null }
        return AppHost(compose, server).start().apply { walkToEvents("Checkout latency above threshold") }
    }

    /**
     * Reads the notifications the shadow manager holds now, so a cancelled notification no longer
     * appears and the helpers below can assert its absence with null.
     */
    fun notifications(): List<Notification> =
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * Null when the notification carries no EXTRA_TITLE, so such a notification never matches a
     * title lookup.
     */
    fun title(notification: Notification) = notification.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString()

    /** The notification now shown with this title, or null. */
    fun notification(title: String): Notification? = notifications().lastOrNull { title(it) == title }

    /** The PendingIntent of the notification's action button with this label. */
    fun Notification.action(label: String): PendingIntent = actions.single { it.title.toString() == label }.actionIntent

    /** The user turns the offline alarm on in Profile, with its default minutes and sound. */
    fun AppHost.turnOnOfflineAlarm() {
        // Polls for up to 15 s and moves the compose clock 200 ms on each poll, so the snackbar's
        // timeout can run out before Profile is clicked.
        waitFor(15_000) { compose.mainClock.advanceTimeBy(200); "Event refreshed" !in texts() } // the snackbar over the screen's foot
        click("Profile")
        show("profile", "Offline alarm")
        scrollTo("Offline alarm")
        click("Offline alarm")
        show("offline-alarm", "Offline notification")
        tick()
        show("offline-alarm-on", "Apply settings")
        scrollTo("Apply settings")
        click("Apply settings")
        // Waits for both conditions: the Apply settings button must be gone and the Profile row
        // must read "Enabled", so the setting has been stored before the caller goes on.
        waitFor(30_000) { "Apply settings" !in texts() && offlineAlarmSetting() == "Enabled" }
    }

    /** What Profile's "Offline alarm" row says of the setting. */
    fun AppHost.offlineAlarmSetting(): String? = texts().let { it.getOrNull(it.indexOf("Offline alarm") + 1) }

    /** A colleague pages jdoe (MCC InitiateEventEngagement from another client); the push reaches this phone and the app posts its notification. */
    fun AppHost.paged(subject: String, content: String): Notification {
        // A GraphQL POST with no target header. The request nests the recipient and an
        // engagementContext that holds the subject and content.
        val sent = call("/graphql", JSONObject().put("query", "mutation InitiateEventEngagement(\$request: InitiateEventEngagementRequest!) " +
            "{ initiateEventEngagement(request: \$request) { code message } }").put("variables", JSONObject().put("request", JSONObject()
            .put("recipient", "jdoe").put("engagementContext", JSONObject().put("subject", subject).put("content", content)))))
        // Throws IllegalStateException and carries the whole reply when the reply has no "data"
        // key, for example a reply that holds only "errors".
        check(sent.has("data")) { sent.toString() }
        // deliverPushes() returns how many pushes it handed to the app. The loop retries until the
        // page's push has arrived.
        waitFor(30_000) { deliverPushes() > 0 }
        // The lookup is by title, so the app's notification must carry the page subject as its
        // title.
        waitFor(10_000) { notification(subject) != null }
        return notification(subject)!!
    }

    /** The page with this subject as SOS describes it to another client: its receipts, read time. */
    fun describedPage(subject: String): JSONObject {
        // The "ListPages" target names the operation in the target header, and the contact is
        // JDOE's ARN.
        val pages = call("/", JSONObject().put("contactArn", JDOE), "ListPages").getJSONArray("pages")
        // first() throws NoSuchElementException when no page has this subject. When several pages
        // share the subject, the first one in the server's list is chosen.
        val arn = (0 until pages.length()).map { pages.getJSONObject(it) }.first { it.optString("subject") == subject }.getString("arn")
        return call("/", JSONObject().put("arn", arn), "DescribePage")
    }

    /**
     * Returns receipt types in the order the server lists them, for example ["DELIVERY"] after a
     * delivery only.
     */
    fun receipts(subject: String): List<String> = describedPage(subject).getJSONArray("receipts")
        .let { list -> (0 until list.length()).map { list.getJSONObject(it).getString("receiptType") } }

    /** A call that someone other than this phone (a colleague, the web console) makes to the stand-in. */
    fun call(path: String, body: JSONObject, target: String? = null): JSONObject {
        // server.url() already holds the port the server was given, so only the path is appended.
        val connection = URL(server.url() + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        // Added only when a target is passed. GraphQL calls leave it out.
        target?.let { connection.setRequestProperty("X-Amz-Target", "AwsSOSInterfaceService.$it") }
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        // A status below 300 is read from inputStream and anything else from errorStream. Both are
        // parsed as JSON, so a non-JSON body throws JSONException.
        return JSONObject((if (connection.responseCode < 300) connection.inputStream else connection.errorStream).readBytes().decodeToString())
    }

    companion object {
        const val JDOE = "arn:aws:sos:us-west-2:123456789012:contact/amazon:jdoe"
        lateinit var server: StandInServer

        /**
         * Port 0 asks for any free port.
         */
        @JvmStatic @BeforeClass
        fun startServer() {
            server = StandInServer.start(0, "stubs/server/seed.json").pointApp()
        }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }
}
