/*
 * Holds two tests of the recipient field. The first types a prefix and checks that the list under
 * "Paging contacts" holds only the matching contact, then types a prefix no contact has and
 * expects the empty message. The second picks a contact and fills the page, then types more into
 * the recipient field and checks that the send button loses the name and is disabled.
 */
package com.amazon.sos.send_page

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.type

/** A prefix typed in the recipient field lists the server's contacts of that prefix (MCC ListContacts). */
@RunWith(RobolectricTestRunner::class)
class RecipientSearchTest : SendingRun() {
    @Test
    fun aPrefixListsTheMatchingContactsAndAnUnknownOneNone() {
        val host = openSendPage()
        host.type("Recipient", "as")
        host.showExactly("contacts-as", "asmith")
        // dropWhile keeps the texts from the list heading on, so texts of the events list behind
        // the form are not counted.
        assertEquals(listOf("Paging contacts", "asmith"), host.texts().dropWhile { it != "Paging contacts" })

        // The field now holds "aszz", as the screen name records, and no contact starts with that.
        host.type("Recipient", "zz")
        host.showExactly("contacts-aszz", "No contacts found")
        assertEquals(listOf("Paging contacts", "No contacts found"), host.texts().dropWhile { it != "Paging contacts" })
    }
}

/** Text typed after a pick drops the picked recipient, so the page can no longer go to that earlier pick. */
@RunWith(RobolectricTestRunner::class)
class RecipientEditTest : SendingRun() {
    @Test
    fun editingThePickedRecipientDropsThePick() {
        val host = openSendPage()
        host.type("Subject", "Replica db-7 lagging")
        host.type("Content", "Replication lag over 5 minutes on db-7.")
        host.type("Recipient", "jd")
        host.showExactly("contacts-jd", "jdoe")
        host.click("jdoe")
        button("Send page to jdoe").assertIsEnabled()

        host.type("Recipient", "x")
        val texts = host.show("recipient-edited", "Recipient")
        assertTrue(texts.toString(), "Send page to jdoe" !in texts)
        button("Send page").assertIsNotEnabled()
    }
}
