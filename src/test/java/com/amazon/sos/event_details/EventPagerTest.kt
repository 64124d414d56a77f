/*
 * Swipes the details pager. A swipe right on the first event stays put, a swipe left moves to the
 * disk page with its sender and body, and a swipe right again returns to the checkout ticket.
 */
package com.amazon.sos.event_details

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.swipe

/** A swipe on an event's details shows the next or the previous event of the list. */
@RunWith(RobolectricTestRunner::class)
class EventPagerTest : DetailsRun() {
    @Test
    fun aSwipeMovesToTheNextOrPreviousEventAndNotBeforeTheFirst() {
        val host = startOnEvents().open(CHECKOUT_PAGE, "Ticket summary")

        host.swipe("DetailsHorizontalPager", left = false)
        host.settle()
        // There is nothing before the first event, so the ticket must still show once the screen
        // settles.
        assertTrue("Ticket summary" in host.texts())

        host.swipe("DetailsHorizontalPager", left = true)
        // Both conditions are needed: only when the ticket summary is gone has the move completed.
        host.waitFor(60_000) { compose.mainClock.advanceTimeBy(100); "Page history" in host.texts() && "Ticket summary" !in host.texts() }
        val next = host.texts()
        assertTrue(next.toString(), next.containsAll(listOf("Page history", "From", "payments-oncall", "Free space under 10 % on /data.")))

        host.swipe("DetailsHorizontalPager", left = false)
        host.waitFor(60_000) { compose.mainClock.advanceTimeBy(100); "Ticket summary" in host.texts() }
        // After moving back, the disk page must be fully off screen.
        assertFalse("Page history" in host.texts())
    }
}
