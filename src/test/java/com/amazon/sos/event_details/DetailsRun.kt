package com.amazon.sos.event_details

import android.content.Intent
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
import standin.clickButton
import standin.onWorker
import standin.walkToEvents
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64

/**
 * A run of the details' section jobs (49-57): a fresh install walked to the events list against the stand-in server,
 * then a ticket's event opened. The app's ServiceLocator and Store live as long as the process, so each test class
 * holds one run (a JVM per class).
 */
abstract class DetailsRun {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** From a fresh install to the details of the ticket whose page is titled so, once they have loaded. */
    protected fun openTicket(title: String = CHECKOUT): AppHost = AppHost(compose, server).start().apply {
        walkToEvents(CHECKOUT)
        click(title)
        show("event", "Ticket summary")
        loaded()
    }

    /** asmith pages jdoe about the ticket; the push reaches the phone; the user opens the new event from the list. */
    protected fun AppHost.openPaged(ticketId: String, subject: String, shortId: String): List<String> {
        pagedAbout(ticketId, subject)
        show("events", subject)
        click(subject)
        show("event", shortId)
        loaded()
        return texts()
    }

    /** asmith pages jdoe about a ticket from their own app (MCC InitiateEventEngagement), and the push reaches this phone. */
    protected fun AppHost.pagedAbout(ticketId: String, subject: String) {
        val claims = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"sub":"asmith"}""".toByteArray())
        val request = JSONObject().put("query", "mutation(\$r: InitiateEventEngagementRequest!) { initiateEventEngagement(request: \$r) { code } }")
            .put("variables", JSONObject().put("r", JSONObject().put("recipient", "jdoe").put("ticketId", ticketId)
                .put("engagementContext", JSONObject().put("subject", subject).put("content", "See the ticket."))))
        val http = URL(server.url() + "/graphql").openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.setRequestProperty("Authorization", "Bearer e30.$claims.x")
        http.outputStream.use { it.write(request.toString().toByteArray()) }
        val answer = http.inputStream.bufferedReader().readText()
        assertFalse(answer, "errors" in answer)
        assertTrue(deliverPushes() > 0)
    }

    /** More, then Refresh: the ticket loads again, with its synopsis now that it is known to be public. */
    protected fun AppHost.refresh() {
        clickButton("More")
        show("menu", "Refresh")
        click("Refresh")
        loaded()
    }

    /** Waits out the details' load: the view asks for the ticket half a second after it shows, and each section shows a placeholder until it comes. */
    protected fun AppHost.loaded() {
        idle(1_000)
        waitFor(60_000) { compose.mainClock.advanceTimeBy(100); compose.onAllNodes(hasTestTag("cardSectionLoading")).fetchSemanticsNodes().isEmpty() }
    }

    /** Lets the app run for a while, as time passes between two taps. */
    protected fun AppHost.idle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        waitFor(millis + 60_000) { compose.mainClock.advanceTimeBy(100); System.currentTimeMillis() >= end }
    }

    /** The details' Pages tab (the last "Pages" on screen; the bottom bar's comes first). */
    protected fun pagesTab() = compose.onAllNodesWithText("Pages", useUnmergedTree = true).let { it[it.fetchSemanticsNodes().size - 1] }.performClick()

    /** The intents the app has asked Android to start since the last call. */
    protected fun started(): List<Intent> {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        return generateSequence { app.nextStartedActivity }.toList()
    }

    /** The ticket's comments as the server holds them, read through the app's own client. */
    protected fun comments(ticketId: String) =
        (onWorker { ServiceLocator.useCases.getTicketCommentsUseCase(ticketId).blockingGet() } as IncidentEpicAction.GetTicketCommentsSuccess).comments

    companion object {
        const val CHECKOUT = "Checkout latency above threshold"
        const val CHECKOUT_ID = "3f1e2d4c-5b6a-4789-8abc-0123456789ab"
        /** Seed tickets with no pages yet, each paged about by its test (Queue is one the survey samples). */
        const val QUEUE = "5d2c8e1a-7b3f-4c6d-9e0a-1b2c3d4e5f00"
        const val SEARCH = "6e3d9f2b-8c40-4d7e-af1b-2c3d4e5f6a01"
        const val CACHE = "7f4ea03c-9d51-4e8f-b02c-3d4e5f6a7b02"

        lateinit var server: StandInServer

        @JvmStatic @BeforeClass
        fun startServer() {
            server = StandInServer.start(0, "stubs/server/seed.json").pointApp()
        }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }
}
