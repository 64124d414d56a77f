/*
 * Runs the event-details screen through DetailsRun and checks in on the checkout page. It then
 * swipes the pager to a private ticket and checks in there too. The first check-in is verified
 * twice: on screen, by reading the texts after the "Oncall assistant" label, and on the server, by
 * polling the ticket's JSON until the status changes. The private one is verified only on the
 * server.
 */
package com.amazon.sos.event_details

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.swipe

/** "Check in" adds jdoe to the ticket's checked-in responders (MCC CheckInIdentityToTicket; the ticket REST API when private). */
@RunWith(RobolectricTestRunner::class)
class CheckInTest : DetailsRun() {
    @Test
    fun checkingInMakesJdoeACheckedInResponder() {
        val host = startOnEvents().open(CHECKOUT_PAGE, "Check in")
        // drop(2) skips the label and the entry right after it; the next two texts are the
        // responder's name and status.
        assertEquals(listOf("jdoe", "Paged"), host.texts().dropWhile { it != "Oncall assistant" }.drop(2).take(2))

        host.click("Check in")
        // Polls for up to 60 s, since the check-in reaches the server asynchronously.
        host.waitFor(60_000) { jdoeStatus() == "CHECKED_IN" }
        host.showExactly("checked-in", "Checked In")
        assertEquals(listOf("jdoe", "Checked In"), host.texts().dropWhile { it != "Oncall assistant" }.drop(2).take(2))

        // The private ticket: the check-in goes to the ticket REST API as an engagement edit.
        host.swipe("DetailsHorizontalPager", left = true)
        host.show("disk", "Page history")
        // The second left swipe passes the disk page; show confirms each page has loaded before
        // moving on.
        host.swipe("DetailsHorizontalPager", left = true)
        host.show("card", "P10002")
        // Waits two seconds before clicking.
        host.settle(2_000)
        host.click("Check in")
        host.waitFor(60_000) { privateEngagement("kerberos:jdoe@CORP.EXAMPLE") == "Engaged" }
    }

    /**
     * single throws unless the user appears exactly once in the ticket's engagements.
     */
    private fun jdoeStatus() = ticket(CHECKOUT_TICKET).getJSONArray("engagements").let { list ->
        (0 until list.length()).map { list.getJSONObject(it) }.single { it.getJSONObject("engagementId").getString("value") == "jdoe" }.getString("status")
    }

    /**
     * Private tickets list engagements under engagementList with plain id and status fields, not
     * engagementId objects.
     */
    private fun privateEngagement(id: String) = privateTicket(CARD_TICKET).getJSONArray("engagementList").let { list ->
        (0 until list.length()).map { list.getJSONObject(it) }.single { it.getString("id") == id }.getString("status")
    }
}
