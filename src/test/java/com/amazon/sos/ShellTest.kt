/*
 * Runs the app shell under Robolectric against a StandInServer and drives it through AppHost
 * helpers. ShellRun supplies the compose rule and a walk to the events list. It also gives helpers
 * that read posted notifications from the shadow NotificationManager and act on the server as an
 * outside client: raw calls, a GraphQL page to the JDOE contact, and listing that contact's
 * channels. Each subclass checks one behaviour: restore after a force stop, a deleted channel,
 * tabs, back navigation, logout, app close, a page deep link, the login-expiry warning and a
 * forced logout. Each starts from walk() or AppHost.start() on its own class's server.
 */
package com.amazon.sos

import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.Context
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.work.WorkManager
import com.amazon.sos.out_of_sync_alarm.OutOfSyncDetectionService
import com.amazon.sos.storage.SharedPrefDao
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.AppHost
import standin.StandInServer
import standin.closeApp
import standin.forceStop
import standin.longPress
import standin.newProcess
import standin.newPushToken
import standin.openApp
import standin.pressBack
import standin.reopen
import standin.scrollToAndClick
import standin.tapNotification
import standin.tick
import standin.walkToEvents
import java.net.HttpURLConnection
import java.net.URL

/*
 * The shell around the screens, each run from a fresh install against the stand-in
 * server. ServiceLocator and the endpoint settings are read once per JVM, so each run is its own test class
 * (surefire gives each class its own JVM); ShellRun holds what they share.
 */

private const val FIRST_PAGE = "Checkout latency above threshold"
/**
 * The contact whose devices channels() lists. pageJdoe reaches the same contact through its short
 * recipient name.
 */
private const val JDOE = "arn:aws:sos:us-west-2:123456789012:contact/amazon:jdoe"

@RunWith(RobolectricTestRunner::class)
abstract class ShellRun {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * walk starts the app and waits for FIRST_PAGE in the events list, so every test that calls it
     * begins signed in on the Pages tab.
     */
    fun walk(): AppHost = AppHost(compose, server).start().apply { walkToEvents(FIRST_PAGE) }

    /**
     * This reads what the app has posted through Robolectric's shadow of NotificationManager. No
     * real notification tray is involved.
     */
    fun notifications(): List<Notification> =
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications

    /** A call that someone other than this phone (a colleague, the web console) makes to the stand-in. */
    fun call(path: String, body: JSONObject, target: String? = null): JSONObject {
        // The request goes straight to the server's URL and bypasses the app, as a second client
        // would.
        val connection = URL(server.url() + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        // With a target, the header carries the same AwsSOSInterfaceService prefix that the
        // request marshallers write. Without one, as for /graphql, no X-Amz-Target header is sent.
        target?.let { connection.setRequestProperty("X-Amz-Target", "AwsSOSInterfaceService.$it") }
        // Closing the output stream through use sends the body before the response code is read.
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        // HttpURLConnection throws when inputStream is read on an error status, so for codes of
        // 300 and above the body is taken from errorStream. Error replies are therefore parsed as
        // JSON too.
        return JSONObject((if (connection.responseCode < 300) connection.inputStream else connection.errorStream).readBytes().decodeToString())
    }

    /** A colleague pages jdoe through the server (MCC InitiateEventEngagement), which queues the push for jdoe's phone. */
    fun pageJdoe(subject: String, content: String) {
        // The \$ escapes keep $request as literal GraphQL variable syntax instead of Kotlin string
        // templates. The variables object carries the recipient and the engagement's subject and
        // content.
        val sent = call("/graphql", JSONObject().put("query", "mutation InitiateEventEngagement(\$request: InitiateEventEngagementRequest!) " +
            "{ initiateEventEngagement(request: \$request) { code message } }").put("variables", JSONObject().put("request", JSONObject()
            .put("recipient", "jdoe").put("engagementContext", JSONObject().put("subject", subject).put("content", content)))))
        // The reply must have a data key, with the full reply as the failure message; a reply
        // without data fails the test here.
        assertTrue(sent.toString(), sent.has("data"))
    }

    /** jdoe's channels as SOS lists them. */
    fun channels(): List<JSONObject> = call("/", JSONObject().put("contactArn", JDOE), "ListDevices").getJSONArray("devices")
        .let { list -> (0 until list.length()).map { list.getJSONObject(it) } }

    /**
     * The server is held in a static lateinit field because the JUnit 4 class-level setup and
     * teardown must be static methods.
     */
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

/** Opened again after a force stop, the app restores itself: straight to its pages, the channel's push address renewed, the offline-alarm job back. */
class StartUpRestoreTest : ShellRun() {
    @Test
    fun reopenedAppRestoresPagesDeliveryAddressAndOfflineAlarmJob() {
        val host = walk()
        // The offline alarm is turned on first, so the test has a scheduled job to watch disappear
        // at the force stop and return at the next start.
        host.click("Profile")
        host.show("profile", "Offline alarm")
        host.scrollToAndClick("Offline alarm")
        host.show("offline-alarm", "Offline notification")
        host.tick()
        host.show("offline-alarm-on", "Apply settings")
        host.scrollToAndClick("Apply settings")
        // Leaving the offline-alarm screen is taken as the sign that the applied settings were
        // accepted.
        host.waitFor(60_000) { "Offline notification" !in host.texts() }
        host.click("Pages")
        host.show("events", FIRST_PAGE)
        // Back on the Pages tab closes the app before its process is stopped.
        host.pressBack()

        // A fresh push token is issued before the stop. After the restart the channel's delivery
        // address must change to this token.
        val token = host.newPushToken()
        host.forceStop()
        val jobs = RuntimeEnvironment.getApplication().getSystemService(JobScheduler::class.java)
        fun offlineAlarmJob() = jobs.allPendingJobs.any { it.service.className == OutOfSyncDetectionService::class.java.name }
        // The force stop must have removed the job, so the later wait proves that the start itself
        // schedules it again.
        assertFalse(offlineAlarmJob())
        host.openApp()

        val texts = host.show("reopened", FIRST_PAGE)
        assertTrue(texts.toString(), texts.containsAll(listOf("Disk space low on batch host", "Your pages")) && "Login" !in texts && "Yes" !in texts)
        // The wait lasts until the server lists a channel with the new token. The assertion after
        // it requires that no channel still carries host.pushToken, so the address is replaced
        // rather than a second channel added.
        host.waitFor(60_000) { channels().any { it.optString("deliveryAddress") == token } }
        assertTrue(channels().none { it.optString("deliveryAddress") == host.pushToken })
        host.waitFor(60_000) { offlineAlarmJob() }
    }
}

/** The start-up restore's check: a channel deleted elsewhere is found at the next start, which drops the sign-in and asks for it again. */
class StartUpRestoreDeletedChannelTest : ShellRun() {
    @Test
    fun reopenedAppWhoseChannelWasDeletedAsksForSignIn() {
        val host = walk()
        // single fails unless exactly one of the contact's channels carries this phone's token,
        // which pins down the channel to delete.
        val arn = channels().single { it.optString("deliveryAddress") == host.pushToken }.getString("arn")
        // The channel is deleted over GraphQL as another client would, so the app learns of it
        // only at its next start.
        val deleted = call("/graphql", JSONObject().put("query", "mutation DeleteDevice(\$request: DeleteDeviceRequest!) { deleteDevice(request: \$request) { code message success } }")
            .put("variables", JSONObject().put("request", JSONObject().put("arn", arn))))
        assertTrue(deleted.toString(), deleted.has("data"))

        host.reopen()
        // After the reopen the login screen must appear and the page list must be gone.
        val texts = host.show("reopened", "Login")
        assertTrue(texts.toString(), "Your pages" !in texts)
    }
}

/** The bottom tabs. */
class TabsTest : ShellRun() {
    @Test
    fun eachTabShowsItsScreen() {
        val host = walk()
        host.click("Paging readiness")
        // Each tab check also looks for a text from the previous tab and expects it to be absent,
        // which shows the screen was replaced and not stacked.
        assertTrue(host.show("readiness", "General readiness risks").none { it == FIRST_PAGE })
        host.click("Profile")
        assertTrue(host.show("profile", "Alarm settings").none { it == "General readiness risks" })
        host.click("Pages")
        val texts = host.show("pages", FIRST_PAGE)
        assertTrue(texts.toString(), "Your pages" in texts && "Alarm settings" !in texts)
    }
}

/** The system back key closes an event, then a selection, then another tab, and on Pages the app. */
class BackTest : ShellRun() {
    @Test
    fun backLeavesDetailsSelectionAndTabsThenClosesTheApp() {
        // The presses below peel off layers in order: event details, then the long-press
        // selection, then the Profile tab, then the app.
        val host = walk()
        host.click(FIRST_PAGE)
        host.show("event", "Ticket summary")
        host.pressBack()
        host.waitFor(60_000) { "Ticket summary" !in host.texts() }

        // Each poll moves the compose clock on by 500 ms until the "Event refreshed" text is gone,
        // so the long press that follows does not land on that message.
        host.waitFor(60_000) { compose.mainClock.advanceTimeBy(500); "Event refreshed" !in host.texts() }
        host.longPress("Disk space low on batch host")
        host.show("selected", "Select all")
        host.pressBack()
        host.waitFor(60_000) { "Your pages" in host.texts() }

        host.click("Profile")
        host.show("profile", "Alarm settings")
        host.pressBack()
        assertTrue("Alarm settings" !in host.show("pages", "Your pages"))
        // Back from Profile must land on Pages without finishing the activity; only the next back
        // finishes it.
        assertFalse(host.main.get().isFinishing)

        host.pressBack()
        host.waitFor(60_000) { host.main.get().isFinishing }
    }
}

/** Log out from Profile (after its confirmation) restarts the app on the login host; the channel stays. */
class LogoutRestartTest : ShellRun() {
    @Test
    fun logOutRestartsTheAppOnTheLoginHost() {
        val host = walk()
        host.click("Profile")
        host.show("profile", "Log out")
        host.scrollToAndClick("Log out")
        host.show("confirm", "Are you sure you want to log out?")
        // Cancel must close the dialog and keep the user signed in, which the second "Log out"
        // attempt relies on.
        host.click("Cancel")
        host.waitFor(60_000) { "Are you sure you want to log out?" !in host.texts() }

        host.scrollToAndClick("Log out")
        host.show("confirm-again", "Are you sure you want to log out?")
        // Profile's own "Log out" item is also on screen. The matcher is narrowed to a clickable
        // node inside a dialog, since onNode fails when more than one node matches.
        compose.onNode(hasText("Log out") and hasClickAction() and hasAnyAncestor(isDialog())).performClick()
        val texts = host.show("login", "Login")
        assertTrue(texts.toString(), "Alarm settings" !in texts && "Your pages" !in texts)
        // After logout the server must still list a channel with this phone's token.
        assertTrue(channels().any { it.optString("deliveryAddress") == host.pushToken })
    }
}

/** Leaving the app sends the Kinesis app-close event and uploads the buffered logs. */
class AppCloseTest : ShellRun() {
    @Test
    fun leavingTheAppSendsTheAppCloseEventAndUploadsLogs() {
        // The app is taken only as far as the consent prompt, so the first close happens before
        // sign-in.
        val host = AppHost(compose, server).start()
        host.show("consent", "Yes")
        host.closeApp()
        val work = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        // Closing the app at the consent prompt must not have queued the unique work named
        // mobileDeviceMonitoring.
        assertTrue(work.getWorkInfosForUniqueWork("mobileDeviceMonitoring").get().isEmpty())
        host.main.restart().resume()

        host.walkToEvents(FIRST_PAGE)
        // uploads counts the PutLogEvents calls the server has received, and the count is taken
        // before the close. A rise after the close shows that a new upload happened then, not an
        // earlier one.
        fun uploads() = server.received("logs").count { it.optString("operation") == "PutLogEvents" }
        val before = uploads()
        host.closeApp()
        // Both the app_close_event record and a new log upload must reach the server within the
        // wait.
        host.waitFor(60_000) { server.received("kinesis").any { "app_close_event" in it.optString("Data") } && uploads() > before }
    }
}

/** A page's notification, tapped after the app was closed, opens that page's details. */
class PageDeepLinkTest : ShellRun() {
    @Test
    fun tappingAPageNotificationOpensItsDetails() {
        val host = walk()
        // The app is closed and a new process made, so the notification is tapped with no running
        // screen to return to.
        host.pressBack()
        host.newProcess()
        pageJdoe("Queue depth rising", "orders queue")
        // deliverPushes is polled until it reports at least one push handed over, then the wait
        // moves on to the posted notification with the page's subject as title.
        host.waitFor(60_000) { host.deliverPushes() > 0 }
        host.waitFor(60_000) { notifications().any { it.extras.getString(Notification.EXTRA_TITLE) == "Queue depth rising" } }

        host.tapNotification("Queue depth rising")
        val texts = host.show("deep-link", "Page history")
        // The details must show the Subject label along with the page's own subject and content.
        assertTrue(texts.toString(), texts.containsAll(listOf("Subject", "Queue depth rising", "orders queue")))
    }
}

/** A login with under 30 days of its three years left posts the expiry warning at start; a fresh one posts none. */
class LoginExpiryWarningTest : ShellRun() {
    @Test
    fun startWithAnOldLoginPostsTheExpiryWarning() {
        val host = walk()
        // Only notifications titled "Login expiring" count, so other notifications such as pages
        // are ignored.
        fun warnings() = notifications().filter { it.extras.getString(Notification.EXTRA_TITLE) == "Login expiring" }
        assertTrue(warnings().isEmpty())

        // The sign-in time that the app keeps, set back to three years less ten and a half days ago.
        val day = 86_400_000L
        // 94_608_000_000 ms is 1095 days, and day * 21 / 2 is 907_200_000 ms, or 10.5 days. The
        // stored sign-in time therefore leaves 10.5 days, which the assertion expects to read as
        // 10. The half day keeps the count clear of a day boundary during the test. commit writes
        // synchronously, so the value is stored before the new process reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("shared_storage", Context.MODE_PRIVATE).edit()
            .putLong(SharedPrefDao.LAST_LOGIN_TIMESTAMP, System.currentTimeMillis() - 94_608_000_000L + day * 21 / 2).commit()
        host.pressBack()
        // The new process and reopen make the app go through its start again, where the stored
        // sign-in time is read.
        host.newProcess()
        host.openApp()
        host.show("reopened", FIRST_PAGE)
        host.waitFor(60_000) { warnings().isNotEmpty() }
        // The warning must be posted exactly once, and its text must state the whole days left.
        assertEquals("Your login expires in 10 days", warnings().single().extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }
}

/** When the sign-in refuses to refresh its tokens, the next SOS request (a new page's read receipt) logs the user out. */
class ForcedLogoutTest : ShellRun() {
    @Test
    fun refusedTokenRefreshLogsTheUserOut() {
        // The session length is set before walk, so the sign-in made during walk receives it.
        server.sessionSeconds(60)
        val host = walk()
        pageJdoe("Queue depth rising", "orders queue")
        host.waitFor(60_000) { host.deliverPushes() > 0 }
        // The page is shown before sign-ins are ended, so it arrives while the tokens still work.
        host.show("new-page", "Queue depth rising")

        // From here the server refuses sign-ins, so opening the page sends an SOS request that
        // needs a refreshed token and cannot get one.
        server.endSignIns()
        host.click("Queue depth rising")
        val texts = host.show("logged-out", "Login")
        assertTrue(texts.toString(), "Login" in texts)
    }
}
