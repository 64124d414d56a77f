/*
 * Opens the checkout ticket's full comment thread and checks that it holds the server's comments
 * and nothing from the assistant. It then backs out, gets a page about the CACHE ticket, and
 * checks that this ticket's thread is empty. The test relies on DetailsRun's single app run and
 * the shared server.
 */
package com.amazon.sos.event_details

import org.junit.Assert.assertTrue
import standin.back
import standin.scrollToAndClick
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The details list the ticket's comments from the server, the assistant's apart; a ticket without comments has an empty thread. */
@RunWith(RobolectricTestRunner::class)
class CommentsListTest : DetailsRun() {
    @Test
    fun theCommentsListShowsTheTicketsCommentsApartFromTheAssistants() {
        val host = openTicket()
        host.scrollToAndClick("View more comments")
        val list = host.show("comments", "Rolling back the deployment.")
        // The thread must hold a seeded comment and no "assistant" text at all, because the
        // assistant's comments live on their own tab.
        assertTrue(list.toString(), list.contains("Latency started after the 09:30 deployment.") && "assistant" !in list)

        // The first back leaves the comments screen and the second leaves the details, so
        // openPaged finds the new event on the events list.
        host.back()
        host.back()
        val ticket = host.openPaged(CACHE, "Cache hit ratio dropped", "P10006")
        // CACHE has no comments in the seed, so the details show only the add action and the empty
        // note.
        assertTrue(ticket.toString(), ticket.containsAll(listOf("Add correspondence", "No comments yet")))
        host.scrollToAndClick("Add correspondence")
        host.show("empty comments", "The thread is empty")
    }
}
