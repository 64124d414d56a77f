/*
 * Shared base for the channel tests. A server is started once per class, and AppHost helpers walk
 * a fresh install to the contact channels screen, open a channel, and create an SMS channel up to
 * its verification step. mcc sends a GraphQL POST with the request as variable r. profile, channel
 * and firstStageOfDefaultPlan build on mcc, so tests can check what the server holds apart from
 * what the screen shows.
 */
package com.amazon.sos.sos_profile

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import standin.AppHost
import standin.StandInServer
import standin.scrollTo
import standin.type
import standin.walkToEvents
import java.net.HttpURLConnection
import java.net.URL

/**
 * The contact ARN that profile sends in every server query.
 */
const val JDOE = "arn:aws:sos:us-west-2:123456789012:contact/amazon:jdoe"
/**
 * The plan ARN that firstStageOfDefaultPlan looks for among the profile's plans.
 */
const val DEFAULT_PLAN = "arn:aws:sos:us-west-2:123456789012:plan/amazon:jdoe/default"

/**
 * A run of the paging-profile jobs (91-98): a fresh install walked to the events list, then Profile's paging profile
 * entry, against the stand-in server. The app's ServiceLocator and Store live as long as the process, so each test
 * class holds one run (a JVM per class).
 */
abstract class ChannelsRun {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** From a fresh install to the paging profile (Profile tab, "jdoe's contact channels"), once the events list's snackbar is gone. */
    protected fun openChannels(): AppHost = AppHost(compose, server).start().apply {
        walkToEvents("Checkout latency above threshold")
        click("Profile")
        show("profile", "jdoe's contact channels")
        click("jdoe's contact channels")
        show("channels", "Add Device")
        // The snackbar covers the bottom of the list, so later taps wait for it to go.
        whenGone("Event refreshed")
    }

    /** The user taps a channel of the list (the list scrolled up to its end) and its details show. */
    protected fun AppHost.openChannel(name: String) {
        scrollTo("Add Device")
        click(name)
        show("channel", "Channel information")
    }

    /** The user adds an SMS channel with this name and number; returns its ARN, once the verification screen shows. */
    protected fun AppHost.createSmsChannel(name: String, number: String): String {
        scrollTo("Add Device")
        click("Add Device")
        show("create", "Send verification code")
        type("Channel name", name)
        type("Phone number", number)
        click("Send verification code")
        show("verify", "Verify and add")
        // The ARN is read from the server, not from the screen; !! fails the test if no channel
        // has this name.
        return channel(name)!!.getString("arn")
    }

    /** Waits (the user too) until the message, a snackbar over the screen's bottom, is gone. */
    protected fun AppHost.whenGone(message: String) =
        waitFor(30_000) { compose.mainClock.advanceTimeBy(200); message !in texts() }

    /**
     * Uses hasClickAction rather than the Button role, so any clickable node with this text
     * matches.
     */
    protected fun button(text: String) = compose.onNode(hasText(text) and hasClickAction())

    /** What the server holds for jdoe (MCC GetSosProfile, asked as another client would): its channels and plans. */
    protected fun profile(): JSONObject = mcc(
        "query P(\$r: SosProfileRequest!) { sosProfile(request: \$r) { devices { arn name type status deliveryAddress }" +
            " plans { arn stages { targets { targetInfo { deviceArn } } } } } }",
        JSONObject().put("contactArn", JDOE)
    ).getJSONObject("sosProfile")

    /** The channel of this name that the server holds, or null. */
    protected fun channel(name: String): JSONObject? {
        // Each call asks the server again, so the result includes changes made after the screen
        // loaded.
        val devices = profile().getJSONArray("devices")
        return (0 until devices.length()).map { devices.getJSONObject(it) }.firstOrNull { it.getString("name") == name }
    }

    /** The channels in the first stage of jdoe's default plan on the server. */
    protected fun firstStageOfDefaultPlan(): List<String> {
        val plans = profile().getJSONArray("plans")
        // first throws if the default plan is missing; only stage 0 of that plan is read.
        val plan = (0 until plans.length()).map { plans.getJSONObject(it) }.first { it.getString("arn") == DEFAULT_PLAN }
        val targets = plan.getJSONArray("stages").getJSONObject(0).getJSONArray("targets")
        return (0 until targets.length()).map { targets.getJSONObject(it).getJSONObject("targetInfo").getString("deviceArn") }
    }

    /** A GraphQL request to the stand-in's MCC (request variable r), its data. */
    protected fun mcc(query: String, request: JSONObject): JSONObject {
        // The request always goes in as variable r, so every query passed here must declare $r.
        val body = JSONObject().put("query", query).put("variables", JSONObject().put("r", request))
        val http = URL(server.url() + "/graphql").openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        // Marks the body as JSON for the GraphQL endpoint.
        http.setRequestProperty("Content-Type", "application/json")
        http.outputStream.use { it.write(body.toString().toByteArray()) }
        // A reply other than 200 fails here, before parsing; getJSONObject throws if the reply has
        // no data.
        assertEquals(200, http.responseCode)
        return JSONObject(http.inputStream.bufferedReader().readText()).getJSONObject("data")
    }

    companion object {
        lateinit var server: StandInServer

        @JvmStatic @BeforeClass
        fun startServer() {
            // Port 0 picks any free port, and url() gives the address actually in use.
            server = StandInServer.start(0, "stubs/server/seed.json").pointApp()
        }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }
}
