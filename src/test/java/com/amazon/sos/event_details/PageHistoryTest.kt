/*
 * Pages the phone's user about the search ticket and checks that its Pages tab names the sender,
 * the recipient, and when the page was sent and read. With a single page there is no See all pages
 * link. A second page about the same ticket yields an event that is opened again from the list,
 * and its tab then lists both pages.
 */
package com.amazon.sos.event_details

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import standin.back
import standin.scrollToAndClick
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Pages tab shows when and from whom the ticket's pages came; with more than one page, all of them are listed. */
@RunWith(RobolectricTestRunner::class)
class PageHistoryTest : DetailsRun() {
    @Test
    fun thePageHistoryShowsWhenAndFromWhomTheTicketsPagesCame() {
        val host = openTicket()
        // Backs from the first ticket to the list where the paged event will appear.
        host.back()
        host.openPaged(SEARCH, "Search index lagging", "P10005")
        pagesTab()
        val history = host.show("pages tab", "Page history")
        assertTrue(history.toString(), history.containsAll(listOf("From", "asmith", "To", "jdoe", "Sent", "Read")))
        // One page so far: no list of pages to see.
        assertFalse(history.contains("See all pages"))

        // A second page about the ticket: the list holds one event for it, opened again from the list.
        host.pagedAbout(SEARCH, "Search index still lagging")
        // pagedAbout leaves the details open, so back returns to the list where the second page's
        // event shows.
        host.back()
        // The same short id marks the details, since both pages are about one ticket.
        host.open("Search index still lagging", "P10005")
        host.loaded()
        pagesTab()
        host.show("second page", "See all pages")
        host.scrollToAndClick("See all pages")
        // The full list is recognised by the first page's subject and must hold the second page's
        // subject too.
        val pages = host.show("all pages", "Search index lagging")
        assertTrue(pages.toString(), pages.contains("Search index still lagging"))
    }
}
