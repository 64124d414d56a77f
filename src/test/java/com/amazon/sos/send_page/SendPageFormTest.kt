/*
 * Opens the send-page form from the events list and checks that every field label and each
 * required-field message show while the fields are empty, and that Send page is disabled.
 */
package com.amazon.sos.send_page

import androidx.compose.ui.test.assertIsNotEnabled
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The send-page icon of the events list opens the form with its fields, each required one marked while empty. */
@RunWith(RobolectricTestRunner::class)
class SendPageFormTest : SendingRun() {
    @Test
    fun theSendPageIconOpensTheFormWithItsFields() {
        val texts = openSendPage().texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Recipient", "Subject", "Content", "A recipient is required",
            "Subject is required", "Content is required")))
        button("Send page").assertIsNotEnabled()
    }
}
