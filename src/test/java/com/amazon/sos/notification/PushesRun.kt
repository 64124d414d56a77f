/*
 * Provides the shared setup for the push tests. A server is started once per class, helpers call
 * its SOS and GraphQL endpoints over HTTP as other clients would, and readers report the
 * notifications the app has posted. A test starts the app with start or startOnEvents, changes the
 * server's state with sos, sendDeviceCommand or pageJdoe, and then has the host deliver the queued
 * pushes. server is set in startServer before any test runs and stopped after the class.
 */
package com.amazon.sos.notification

import android.app.Notification
import android.app.NotificationManager
import android.util.Base64
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.AppHost
import standin.StandInServer
import standin.walkToEvents
import java.net.HttpURLConnection
import java.net.URL

/**
 * A run of the push jobs (99-107): a fresh install walked to the events list against the stand-in server. The pushes
 * come from the server (a page sent to jdoe, a device command sent to a channel) and the host hands them to the app.
 * The app's ServiceLocator and Store live as long as the process, so each test class holds one run (a JVM per class).
 */
abstract class PushesRun {
    /**
     * A compose rule with no activity of its own; AppHost launches the app against it.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /** The app started on a fresh install (its log printed with -Dhost.log=1). */
    protected fun start(): AppHost {
        // Any value of the property routes Robolectric's log to standard output.
        if (System.getProperty("host.log") != null) org.robolectric.shadows.ShadowLog.stream = System.out
        return AppHost(compose, server).start()
    }

    /**
     * Starts the app, then walks it to the events list until the given event title shows.
     */
    protected fun startOnEvents() = start().apply { walkToEvents("Checkout latency above threshold") }

    /** This phone's channel on the server: jdoe's channel whose delivery address is the phone's push token. */
    protected fun AppHost.channel(): JSONObject = devices().first { it.optString("deliveryAddress") == pushToken }

    /** jdoe's old phone channel given this phone's push token (as a channel left from an earlier install would hold it). */
    protected fun AppHost.oldPhoneSharesThePushToken() {
        // With both channels pointing at this phone's token, pushes for either channel reach this
        // phone, so the app has to tell them apart by channel.
        sos("UpdateDevice", JSONObject().put("arn", OLD_PHONE).put("deliveryAddress", pushToken))
    }

    /** The notifications the app has posted and not cancelled. */
    protected fun posted(): List<Notification> =
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications

    /** Title and text of each notification the app has posted and not cancelled. */
    protected fun notifications(): List<Pair<String?, String?>> =
        posted().map { it.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() to it.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() }

    companion object {
        const val JDOE = "arn:aws:sos:us-west-2:123456789012:contact/amazon:jdoe"
        const val OLD_PHONE = "arn:aws:sos:us-west-2:123456789012:device/amazon:jdoe/8c3e7a10-old-phone"
        /**
         * Reading server before startServer has run throws UninitializedPropertyAccessException.
         */
        lateinit var server: StandInServer

        /**
         * JSONArray has no Kotlin iterator, so the devices are collected by index.
         */
        fun devices(): List<JSONObject> = sos("ListDevices", JSONObject().put("contactArn", JDOE)).getJSONArray("devices")
            .let { list -> (0 until list.length()).map { list.getJSONObject(it) } }

        /** A call to the SOS API as another of its clients makes it (an operator's tool, another phone). */
        fun sos(operation: String, request: JSONObject): JSONObject = call("/", request, "AwsSOSInterfaceService.$operation")

        /** A device command sent to a channel through SOS SendDeviceCommand. */
        fun sendDeviceCommand(deviceArn: String, type: String, payload: String = "") {
            sos("SendDeviceCommand", JSONObject().put("deviceArn", deviceArn).put("commandType", type).put("commandPayload", payload))
        }

        /** asmith pages jdoe from the MCC API (InitiateEventEngagement), signed in as asmith; gives the page's ARN. */
        fun pageJdoe(subject: String, content: String): String {
            val request = JSONObject().put("recipient", "jdoe").put("engagementContext", JSONObject().put("subject", subject).put("content", content))
            val body = JSONObject().put("query", "mutation E(\$r: InitiateEventEngagementRequest!) { initiateEventEngagement(request: \$r) { success message } }")
                .put("variables", JSONObject().put("r", request))
            val reply = call("/graphql", body, null).getJSONObject("data").getJSONObject("initiateEventEngagement")
            return reply.getString("message").substringAfter("with page ")
        }

        private fun call(path: String, body: JSONObject, target: String?): JSONObject {
            // Each call opens a new connection to the server's base URL plus the path.
            val http = URL(server.url() + path).openConnection() as HttpURLConnection
            http.requestMethod = "POST"
            http.doOutput = true
            if (target != null) http.setRequestProperty("X-Amz-Target", target)
            else http.setRequestProperty("Authorization", "Bearer e30." + Base64.encodeToString("""{"sub":"asmith"}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING) + ".sig")
            http.setRequestProperty("Content-Type", if (target != null) "application/x-amz-json-1.1" else "application/json")
            http.outputStream.use { it.write(body.toString().toByteArray()) }
            // At status 400 or above the body is read from errorStream, because inputStream then
            // throws; the body is read in either case so a failure can show it.
            val reply = (if (http.responseCode < 400) http.inputStream else http.errorStream).readBytes().decodeToString()
            // The reply text is the assertion message, so a failed call shows the server's error
            // body.
            assertEquals(reply, 200, http.responseCode)
            return JSONObject(reply)
        }

        @JvmStatic @BeforeClass
        fun startServer() {
            // Port 0 lets the system pick a free port; the seed file supplies the server's
            // starting data.
            server = StandInServer.start(0, "stubs/server/seed.json").pointApp()
        }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }
}
