/*
 * Shared base for the event-details tests. The companion starts the server once per class from a
 * seed file, and each test walks a fresh app to the events list. Screen helpers poll by advancing
 * the Compose main clock 100 ms at a time until a condition holds, passing 60_000 as the limit to
 * waitFor. Server helpers post HTTP straight to the GraphQL and REST endpoints, or reach the app's
 * ServiceLocator on a worker. openTicket and openPaged chain start, open and loaded in that order.
 */
package com.amazon.sos.event_details

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import com.amazon.sos.incidents.actions.IncidentEpicAction
import com.amazon.sos.services.ServiceLocator
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.AppHost
import standin.StandInServer
import standin.onWorker
import standin.tap
import standin.walkToEvents
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64

/**
 * A run of the event-details jobs (38, 41-57): a fresh install walked to the events list against the stand-in
 * server, then an event opened from the list. The app's ServiceLocator and Store live as long as the process,
 * so each test class holds one run (a JVM per class).
 */
abstract class DetailsRun {
    /**
     * An empty Compose rule launches no activity itself; its node tree and mainClock are what the
     * helpers below query and advance.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    protected fun startOnEvents(): AppHost {
        // Setting the host.log system property routes Robolectric's log output to stdout for a
        // run.
        if (System.getProperty("host.log") != null) org.robolectric.shadows.ShadowLog.stream = System.out
        // Uses the companion's server, so startServer must already have run; each call builds a
        // new AppHost.
        return AppHost(compose, server).start().apply { walkToEvents(CHECKOUT_PAGE) }
    }

    /**
     * The user taps the event in the list and waits for its details: a ticket reloads half a second after, and the
     * list's "Event refreshed" note covers the screen's foot for a few seconds.
     */
    protected fun AppHost.open(title: String, until: String) = apply {
        click(title)
        show("details", until)
        // The extra second covers the reload that the ticket makes half a second after it opens.
        settle(1_000)
        // Waiting out the note keeps it from covering controls that the test taps next.
        gone("Event refreshed")
    }

    /** Waits until a note (a snackbar over the screen's foot) has gone. */
    protected fun AppHost.gone(note: String) = waitFor(60_000) { compose.mainClock.advanceTimeBy(100); note !in texts() }

    /** The values in the screen's text fields. */
    protected fun fieldValues(): List<String> = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.EditableText))
        .fetchSemanticsNodes().map { it.config[SemanticsProperties.EditableText].text }

    /** Waits until a text shows exactly as given (the list beneath the details holds texts of its own). */
    protected fun AppHost.showExactly(name: String, text: String) = show(name, text).also {
        // Membership in texts() needs a whole text equal to the given one, which is stricter than
        // the first wait.
        waitFor(60_000) { compose.mainClock.advanceTimeBy(100); text in texts() }
    }

    /** Lets the screen run on for a while (animations, debounces, a request that may come). */
    protected fun AppHost.settle(millis: Long = 1_500) {
        // The end is fixed in wall-clock time, so the screen gets at least millis of real time
        // while the Compose clock moves 100 ms per poll.
        val end = System.currentTimeMillis() + millis
        // The waitFor limit is set 60_000 past millis, so the wait's own limit sits well beyond
        // the end time.
        waitFor(millis + 60_000) { compose.mainClock.advanceTimeBy(100); System.currentTimeMillis() > end }
    }

    /** A ticket as the server holds it (MCC GetTicket). */
    protected fun ticket(id: String): JSONObject = mcc(
        "query GetTicket(\$request: GetTicketRequest!) { getTicket(request: \$request) { ticket { title severity status { value } " +
            "engagements { engagementId { value } status engagementMessage } } } }",
        JSONObject().put("request", JSONObject().put("ticketId", id))
    ).getJSONObject("data").getJSONObject("getTicket").getJSONObject("ticket")

    /** A private ticket as the server holds it (the ticket REST API's GET issues/{id}). */
    protected fun privateTicket(id: String): JSONObject =
        JSONObject((URL("${server.url()}/issues/$id").openConnection() as HttpURLConnection).inputStream.readBytes().decodeToString())

    /** A request to the MCC GraphQL API as a user's own app sends it (a bearer token naming that user). */
    protected fun mcc(query: String, variables: JSONObject, user: String = "jdoe"): JSONObject {
        val http = URL("${server.url()}/graphql").openConnection() as HttpURLConnection
        // The claims part is URL-safe Base64 without padding, as token segments use, and carries
        // the user as sub. The other two parts are fixed strings.
        val claims = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"sub":"$user"}""".toByteArray())
        http.requestMethod = "POST"
        // doOutput must be set before the output stream is opened, or the POST body can't be
        // written.
        http.doOutput = true
        http.setRequestProperty("Authorization", "Bearer e30.$claims.x")
        // The body is the GraphQL envelope of query and variables; use closes the stream before
        // the response is read.
        http.outputStream.use { it.write(JSONObject().put("query", query).put("variables", variables).toString().toByteArray()) }
        // Reading inputStream throws on an HTTP error status, so a failed call fails the test.
        // GraphQL errors that arrive with a normal status come back in the JSON instead.
        return JSONObject(http.inputStream.readBytes().decodeToString())
    }

    /** From a fresh install to the details of the ticket whose page is titled so, once they have loaded. */
    protected fun openTicket(title: String = CHECKOUT_PAGE): AppHost = startOnEvents().open(title, "Ticket summary").apply { loaded() }

    /** asmith pages jdoe about the ticket; the push reaches the phone; the user opens the new event from the list. */
    protected fun AppHost.openPaged(ticketId: String, subject: String, shortId: String): List<String> {
        pagedAbout(ticketId, subject)
        show("events", subject)
        // The short id is the text that marks the new event's details as shown.
        open(subject, shortId)
        loaded()
        // Returns the loaded details' texts for the caller's assertions.
        return texts()
    }

    /** asmith pages jdoe about a ticket from their own app (MCC InitiateEventEngagement), and the push reaches this phone. */
    protected fun AppHost.pagedAbout(ticketId: String, subject: String) {
        // Sent as the other user with the phone's user as recipient, so the page arrives on this
        // phone as an incoming event.
        val answer = mcc("mutation(\$r: InitiateEventEngagementRequest!) { initiateEventEngagement(request: \$r) { code } }",
            JSONObject().put("r", JSONObject().put("recipient", "jdoe").put("ticketId", ticketId)
                .put("engagementContext", JSONObject().put("subject", subject).put("content", "See the ticket."))), user = "asmith")
        // GraphQL reports failure in an errors field, so the answer is checked here, not only by
        // its status.
        assertFalse(answer.toString(), answer.has("errors"))
        // At least one push must be handed over, or the event would never reach the list.
        assertTrue(deliverPushes() > 0)
    }

    /** More, then Refresh: the ticket loads again, with its synopsis now that it is known to be public. */
    protected fun AppHost.refresh() {
        tap("More")
        show("menu", "Refresh")
        click("Refresh")
        // loaded waits out the placeholders that the fresh load shows.
        loaded()
    }

    /** Waits out a ticket's load: each section shows a placeholder until the ticket comes. */
    protected fun AppHost.loaded() {
        // Settling first lets the load begin, so the check below can't pass before any placeholder
        // has appeared.
        settle(1_000)
        // Done once no node tagged cardSectionLoading remains.
        waitFor(60_000) { compose.mainClock.advanceTimeBy(100); compose.onAllNodes(hasTestTag("cardSectionLoading")).fetchSemanticsNodes().isEmpty() }
    }

    /** The details' Pages tab (the last "Pages" on screen; the bottom bar's comes first). */
    protected fun pagesTab() = compose.onAllNodesWithText("Pages", useUnmergedTree = true).let { it[it.fetchSemanticsNodes().size - 1] }.performClick()

    /** The intents the app has asked Android to start since the last call. */
    protected fun started(): List<Intent> {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // nextStartedActivity pops one intent and gives null once the queue is empty. The sequence
        // therefore drains the queue, and a second call right after returns an empty list.
        return generateSequence { app.nextStartedActivity }.toList()
    }

    /** The ticket's comments as the server holds them, read through the app's own client. */
    protected fun comments(ticketId: String) =
        (onWorker { ServiceLocator.useCases.getTicketCommentsUseCase(ticketId).blockingGet() } as IncidentEpicAction.GetTicketCommentsSuccess).comments

    /**
     * Titles of seeded pages and ids of seeded tickets that the tests open and query.
     */
    companion object {
        const val CHECKOUT_PAGE = "Checkout latency above threshold"
        const val DISK_PAGE = "Disk space low on batch host"
        /**
         * The ticket behind CHECKOUT_PAGE, which the edit, forward and comment tests read back.
         */
        const val CHECKOUT_TICKET = "3f1e2d4c-5b6a-4789-8abc-0123456789ab"
        /**
         * The private ticket, read back through privateTicket.
         */
        const val CARD_TICKET = "9a8b7c6d-5e4f-4a3b-9c2d-1e0f9a8b7c6d"
        /** Seed tickets with no pages yet, each paged about by its test (Queue is one the survey samples). */
        const val QUEUE = "5d2c8e1a-7b3f-4c6d-9e0a-1b2c3d4e5f00"
        const val SEARCH = "6e3d9f2b-8c40-4d7e-af1b-2c3d4e5f6a01"
        const val CACHE = "7f4ea03c-9d51-4e8f-b02c-3d4e5f6a7b02"

        /**
         * Set by startServer before any test runs; every helper builds its URLs from it.
         */
        lateinit var server: StandInServer

        @JvmStatic @BeforeClass
        fun startServer() {
            // The server is seeded from the seed file before any test of the class runs, and
            // pointApp's result is what the tests keep.
            server = StandInServer.start(0, "stubs/server/seed.json").pointApp()
        }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }
}
