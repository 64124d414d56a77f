/*
 * Deletes events through the details' More menu and reads the note that follows. The disk page,
 * never read on this phone, reports zero deleted and stays in the list. The checkout page reports
 * one deleted and leaves the list.
 */
package com.amazon.sos.event_details

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.AppHost
import standin.tap

/** Deleting the event from its details removes it from the list. */
@RunWith(RobolectricTestRunner::class)
class DeleteFromDetailsTest : DetailsRun() {
    @Test
    fun deletingAnEventReadOnThisPhoneRemovesItFromTheList() {
        // A page read on another channel, never on this phone, stays.
        val host = startOnEvents().open(DISK_PAGE, "Page history")
        host.delete()
        host.showExactly("not-deleted", "0 deleted")
        // The unread page must still be listed after the refused delete.
        assertTrue(DISK_PAGE in host.texts())

        host.open(CHECKOUT_PAGE, "Ticket summary")
        host.delete()
        host.showExactly("deleted", "1 deleted")
        // Putting texts() in the message shows what remained on screen if the assertion fails.
        assertFalse(host.texts().toString(), CHECKOUT_PAGE in host.texts())
        assertTrue(DISK_PAGE in host.texts())
    }

    /**
     * Opens the overflow menu and waits for its Delete item before tapping it; no confirmation
     * step follows in this flow.
     */
    private fun AppHost.delete() {
        tap("More")
        show("menu", "Delete")
        tap("Delete")
    }
}
