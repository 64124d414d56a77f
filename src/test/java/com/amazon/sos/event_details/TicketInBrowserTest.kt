/*
 * Drives the ticket screen's ID row twice: first it checks that a click starts a VIEW intent for
 * the ticket's address, then that the same click shows the failure toast once no browser is
 * installed.
 */
package com.amazon.sos.event_details

import android.content.Intent
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowToast
import standin.removeBrowser
import standin.scrollToAndClick
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The ticket's ID row starts a VIEW intent for the ticket's address; with no browser the app says it could not. */
@RunWith(RobolectricTestRunner::class)
class TicketInBrowserTest : DetailsRun() {
    @Test
    fun openingTheTicketStartsAViewIntentForItsAddress() {
        val host = openTicket()
        started()
        host.scrollToAndClick("P10001")
        assertEquals(listOf("https://tickets.example/P10001"), started().filter { it.action == Intent.ACTION_VIEW }.map { it.dataString })

        // With no activity left to handle the VIEW intent, the second click cannot open anything,
        // so the latest toast is the failure message.
        host.removeBrowser()
        host.scrollToAndClick("P10001")
        assertEquals("Failed to open the incident", ShadowToast.getTextOfLatestToast())
    }
}
