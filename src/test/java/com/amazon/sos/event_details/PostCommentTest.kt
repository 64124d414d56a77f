/*
 * Opens the checkout ticket's comments and submits once with nothing typed, checking that the
 * server's count is unchanged. It then types a comment and submits. The comment must show on
 * screen and stand once on the server, written by the phone's user on the correspondence thread.
 */
package com.amazon.sos.event_details

import org.junit.Assert.assertEquals
import standin.scrollToAndClick
import standin.type
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A comment typed and sent shows in the list and stands on the server (MCC CreateTicketComment); an empty one can't be sent. */
@RunWith(RobolectricTestRunner::class)
class PostCommentTest : DetailsRun() {
    @Test
    fun aCommentTypedAndSentShowsInTheListAndStandsOnTheServer() {
        val host = openTicket()
        host.scrollToAndClick("View more comments")
        host.show("comments", "Rolling back the deployment.")
        // Counted through the app's own client, so both checks compare counts held by the server.
        val before = comments(CHECKOUT_TICKET).size
        // Nothing typed: the send button does nothing.
        host.scrollToAndClick("Submit")
        // Gives any stray request time to land before the count is compared.
        host.settle(1_000)
        assertEquals(before, comments(CHECKOUT_TICKET).size)

        host.type("Content", "Rolled back, latency normal.")
        host.scrollToAndClick("Submit")
        host.show("sent", "Rolled back, latency normal.")
        val sent = comments(CHECKOUT_TICKET).filter { it.message.messageFragment.content == "Rolled back, latency normal." }
        // Exactly one matching comment, compared as an author and thread pair.
        assertEquals(listOf("jdoe" to "CORRESPONDENCE"), sent.map { it.author.ticketIdentity.value to it.threadName.name })
    }
}
