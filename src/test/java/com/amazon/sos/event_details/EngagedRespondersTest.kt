/*
 * Checks the count shown just before the responders label, then opens the list and checks each
 * engagement's alias and status, followed by the total.
 */
package com.amazon.sos.event_details

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.scrollTo

/** The details list the ticket's engaged responders from the server. */
@RunWith(RobolectricTestRunner::class)
class EngagedRespondersTest : DetailsRun() {
    @Test
    fun theRespondersListShowsEachEngagementOfTheTicket() {
        val host = startOnEvents().open(CHECKOUT_PAGE, "Responders engaged")
        host.scrollTo("Responders engaged")
        // The count is the text just before the label, here 2 for the two seeded engagements.
        assertEquals("2", host.texts().let { it[it.indexOf("Responders engaged") - 1] })

        host.click("Responders engaged")
        host.show("responders", "Total engagements")
        // Texts ending in m are dropped, and the last five that remain are compared in order.
        assertEquals(listOf("asmith", "Checked In", "jdoe", "Paged", "Total engagements: 2"),
            host.texts().dropWhile { it != "asmith" }.filterNot { it.endsWith("m") }.takeLast(5))
    }
}
