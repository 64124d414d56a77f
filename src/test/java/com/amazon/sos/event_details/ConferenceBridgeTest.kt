/*
 * Taps the ticket's bridge number and reads the intents Robolectric recorded, expecting exactly
 * one dial intent that carries the number as a tel URI. After removeBrowser, the same tap must
 * start nothing and leave the details on screen.
 */
package com.amazon.sos.event_details

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import standin.removeBrowser
import standin.scrollToAndClick
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Joining the ticket's conference bridge starts the dial intent for it; with no app for calls it starts nothing. */
@RunWith(RobolectricTestRunner::class)
class ConferenceBridgeTest : DetailsRun() {
    @Test
    fun joiningTheBridgeStartsTheDialIntentForTheTicketsBridge() {
        val host = openTicket()
        // Drains the intents started while the ticket opened, so the next call returns only what
        // the tap started.
        started()
        host.scrollToAndClick("+1-555-010-0100,,,6006100697#")
        val dial = started().single { it.action == Intent.ACTION_DIAL }
        assertEquals("tel:+1-555-010-0100,,,6006100697#", dial.dataString)

        host.removeBrowser()
        host.settle(1_100)
        host.scrollToAndClick("+1-555-010-0100,,,6006100697#")
        // Nothing at all may be started, and the next line checks that the details are still
        // showing.
        assertEquals(emptyList<Intent>(), started())
        assertTrue(host.texts().contains("Ticket summary"))
    }
}
