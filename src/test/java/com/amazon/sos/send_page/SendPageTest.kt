/*
 * Fills the send-page form step by step: it picks a recipient, enters content and checks that the
 * button stays disabled without a subject. It then enters the subject, sends and confirms, waits
 * for the toast and the push, and checks that the events list shows the page's subject and the
 * form is gone.
 */
package com.amazon.sos.send_page

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.type

/** A page sent from the form engages the recipient (MCC InitiateEventEngagement); its push shows the page. */
@RunWith(RobolectricTestRunner::class)
class SendPageTest : SendingRun() {
    @Test
    fun sendingAPageEngagesTheRecipientAndItsPushShowsThePage() {
        val host = openSendPage()
        host.type("Recipient", "jd")
        host.showExactly("contacts-jd", "jdoe")
        host.click("jdoe")
        host.type("Content", "Replication lag over 5 minutes on db-7.")
        host.showExactly("no-subject", "Subject is required")
        button("Send page to jdoe").assertIsNotEnabled()

        host.type("Subject", "Replica db-7 lagging")
        // The wait lets the typed subject clear the message before the button is checked.
        host.waitFor(60_000) { "Subject is required" !in host.texts() }
        button("Send page to jdoe").assertIsEnabled()
        host.click("Send page to jdoe")
        host.show("confirm", "Confirm")
        host.click("Confirm")

        host.waitFor(60_000) { ShadowToast.getTextOfLatestToast() == "Engagement sent" }
        host.waitFor(60_000) { host.deliverPushes() > 0 }
        host.show("events", "Replica db-7 lagging")
        assertTrue("Recipient" !in host.texts())
    }
}
