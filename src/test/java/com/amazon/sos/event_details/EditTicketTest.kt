/*
 * Changes status and severity through the details' bottom sheets and polls the server until each
 * change lands, then checks the values on screen. It then swipes to the private card ticket and
 * reads its severity change back from the REST issue's impact field. Finally it stops the server
 * so that the next update fails, and expects the error note with the old status left on screen.
 */
package com.amazon.sos.event_details

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.AppHost
import standin.scrollTo
import standin.swipe

/** Another status or severity chosen in the details updates the ticket (MCC UpdateTicket; ticket REST edits when private). */
@RunWith(RobolectricTestRunner::class)
class EditTicketTest : DetailsRun() {
    @Test
    fun statusAndSeverityChosenInTheDetailsUpdateTheTicketAndARefusedUpdateShowsTheError() {
        val host = startOnEvents().open(CHECKOUT_PAGE, "Ticket summary")

        host.choose("Status", "Work in Progress", "Confirm")
        // Polls the server's copy of the ticket rather than the screen, so the save is shown to
        // have reached the backend.
        host.waitFor(60_000) { ticket(CHECKOUT_TICKET).getJSONObject("status").getString("value") == "Work in Progress" }
        host.showExactly("status-saved", "Ticket updated successfully")
        // The status value sits two texts after the Status label in texts().
        assertEquals("Work in Progress", host.texts().dropWhile { it != "Status" }.drop(2).first())

        host.choose("Severity", "Sev-3: Group productivity impaired", "Done")
        host.waitFor(60_000) { ticket(CHECKOUT_TICKET).getString("severity") == "SEV_3" }
        // Once the ticket reloads, the severity row shows just the number, here 3, right after the
        // label.
        host.waitFor(60_000) { compose.mainClock.advanceTimeBy(100); host.texts().dropWhile { it != "Severity" }.getOrNull(1) == "3" }

        // The private ticket goes through the ticket REST API.
        host.swipe("DetailsHorizontalPager", left = true)
        host.show("disk", "Page history")
        // The second swipe left moves past the disk page to the card ticket's details.
        host.swipe("DetailsHorizontalPager", left = true)
        host.show("card", "P10002")
        // Lets the card ticket's load settle before its sheet is opened.
        host.settle(2_000)
        host.choose("Severity", "Sev-4: Individual productivity impaired", "Done")
        // A private ticket's severity is read back as its impact, so Sev-4 shows as the string 4.
        host.waitFor(60_000) { privateTicket(CARD_TICKET).getJSONObject("extensions").getJSONObject("tt").getString("impact") == "4" }

        // The backend can't be reached: the update fails and the details keep the status.
        server.stop()
        // With the server stopped, the same status choice now fails.
        host.choose("Status", "Work in Progress", "Confirm")
        host.showExactly("refused", "Failed to update ticket")
        // The card ticket keeps Researching on screen rather than the status just chosen.
        assertEquals("Researching", host.texts().dropWhile { it != "Status" }.drop(2).first())
    }

    /** The user opens the row's sheet, picks the option and confirms. */
    private fun AppHost.choose(row: String, option: String, confirm: String) {
        // A success note from an earlier change may still cover the foot of the screen, so it is
        // waited out first.
        gone("Ticket updated successfully")
        scrollTo(row)
        // Half a second lets the scroll come to rest before the row is tapped.
        settle(500)
        click(row)
        show("sheet-$row", option)
        click(option)
        click(confirm)
    }
}
