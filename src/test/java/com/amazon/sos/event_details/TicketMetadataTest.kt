/*
 * Sends a page from one user to another through the server's MCC API, waits for the push to reach
 * the app, and reads the events list to see whether the pushed row carries the ticket's severity
 * and status chips. A ticket ID the server knows yields the chips; an ID it lacks yields a row
 * with none.
 */
package com.amazon.sos.event_details

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.AppHost

/** A PAGE push for a page with a ticket makes the app fetch the ticket's metadata (MCC GetTicketMetadata) for the list. */
@RunWith(RobolectricTestRunner::class)
class TicketMetadataTest : DetailsRun() {
    @Test
    fun aPagePushForATicketShowsTheTicketsSeverityAndStatusInTheList() {
        val host = startOnEvents()

        host.asmithPagesJdoe("Webhook errors", "5b2c8e1a-7d3f-4e6a-9b0c-2f4d6e8a0b1c")
        host.showExactly("pushed", "Sev-3")
        // dropWhile skips to the pushed row, so the four texts taken are its subject, its
        // recipient line and the two chips, in that order.
        assertEquals(listOf("Webhook errors", "To: jdoe", "Sev-3", "Assigned"), host.texts().dropWhile { it != "Webhook errors" }.take(4))

        // A page naming a ticket that the server doesn't have: no metadata, so no chips.
        host.asmithPagesJdoe("Queue depth high", "0d0e0a0d-0000-4000-8000-000000000000")
        host.showExactly("pushed-unknown-ticket", "Queue depth high")
        // Lets pending work finish, so the missing chips checked next are not just a metadata
        // fetch still in flight.
        host.settle()
        // With no chips, the third text from the new row's subject is already the earlier row's
        // subject.
        assertEquals(listOf("Queue depth high", "To: jdoe", "Webhook errors"), host.texts().dropWhile { it != "Queue depth high" }.take(3))
    }

    /** asmith, from their own app, pages jdoe about a ticket; the server pushes the page to jdoe's phone, which hands it to the app. */
    private fun AppHost.asmithPagesJdoe(subject: String, ticketId: String) {
        val request = JSONObject().put("recipient", "jdoe").put("ticketId", ticketId)
            .put("engagementContext", JSONObject().put("subject", subject).put("content", "Paged by asmith."))
        // The dollar signs are escaped so Kotlin keeps the GraphQL variable name in the query
        // instead of interpolating it.
        mcc("mutation Engage(\$request: InitiateEventEngagementRequest!) { initiateEventEngagement(request: \$request) { code message } }",
            JSONObject().put("request", request), user = "asmith")
        // Polls for up to 60 s until at least one push has been handed to the app.
        waitFor(60_000) { deliverPushes() > 0 }
    }
}
