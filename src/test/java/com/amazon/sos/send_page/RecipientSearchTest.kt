package com.amazon.sos.send_page

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.type

/** Job 60: a prefix typed in the recipient field lists the server's contacts of that prefix (MCC ListContacts). */
@RunWith(RobolectricTestRunner::class)
class RecipientSearchTest : SendingRun() {
    @Test
    fun aPrefixListsTheMatchingContactsAndAnUnknownOneNone() {
        val host = openSendPage()
        host.type("Recipient", "as")
        host.showExactly("contacts-as", "asmith")
        assertEquals(listOf("Paging contacts", "asmith"), host.texts().dropWhile { it != "Paging contacts" })

        host.type("Recipient", "zz")
        host.showExactly("contacts-aszz", "No contacts found")
        assertEquals(listOf("Paging contacts", "No contacts found"), host.texts().dropWhile { it != "Paging contacts" })
    }
}
