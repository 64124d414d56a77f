/*
 * Chooses Resolved for the checkout ticket, which raises a warning naming only holds still in
 * alarm. Cancel leaves the server status Assigned. A second resolve, confirmed with Resolve,
 * updates the server and shows the success note. resolve() waits for the warning, so each call
 * ends with it on screen.
 */
package com.amazon.sos.event_details

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.AppHost
import standin.scrollTo

/** Resolving a ticket with active holds (MCC GetTicketHoldDetails) first shows the holds warning; confirming resolves it. */
@RunWith(RobolectricTestRunner::class)
class HoldsWarningTest : DetailsRun() {
    @Test
    fun resolvingATicketWithActiveHoldsWarnsFirstAndConfirmingResolvesIt() {
        val host = startOnEvents().open(CHECKOUT_PAGE, "Ticket summary")

        host.resolve()
        val warning = host.texts()
        assertTrue(warning.toString(), warning.containsAll(listOf("checkout-p99", "Cancel", "Resolve")))
        assertTrue("checkout-errors" !in warning) // the hold that is OK isn't named
        host.click("Cancel")
        host.settle()
        // settle gives a cancelled update time to reach the server, so an unchanged status shows
        // nothing was sent.
        assertEquals("Assigned", ticket(CHECKOUT_TICKET).getJSONObject("status").getString("value"))

        host.resolve()
        host.click("Resolve")
        // The server status changes only after the warning is confirmed.
        host.waitFor(60_000) { ticket(CHECKOUT_TICKET).getJSONObject("status").getString("value") == "Resolved" }
        host.showExactly("resolved", "Ticket updated successfully")
    }

    private fun AppHost.resolve() {
        scrollTo("Status")
        // Half a second lets the scroll come to rest before Status is tapped.
        settle(500)
        click("Status")
        show("status-sheet", "Resolved")
        click("Resolved")
        click("Confirm")
        // The warning is recognised by the held alarm's name.
        show("holds-warning", "checkout-p99")
    }
}
