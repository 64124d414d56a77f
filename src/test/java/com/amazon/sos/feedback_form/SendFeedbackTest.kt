/*
 * Walks from the events list to the Profile tab's feedback form, picks the Issue category and
 * submits twice. The first submission has only a description; it is refused and sends nothing. The
 * second adds a subject and posts one issue to the server, whose received request is then checked
 * for title and description before the success toast is awaited.
 */
package com.amazon.sos.feedback_form

import com.amazon.sos.send_page.SendingRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.scrollTo
import standin.type

/** The feedback form of the Profile tab, filled and sent, creates an issue on the ticket REST API (POST issues). */
@RunWith(RobolectricTestRunner::class)
class SendFeedbackTest : SendingRun() {
    @Test
    fun theFeedbackFormCreatesAnIssueAndRefusesAnEmptySubject() {
        val host = startOnEvents()
        host.click("Profile")
        host.show("profile", "Send feedback")
        host.scrollTo("Send feedback")
        // Advances the compose clock in 100 ms steps until the snackbar's text is gone, so the
        // click lands on the button rather than on the snackbar.
        host.waitFor(60_000) { compose.mainClock.advanceTimeBy(100); "Event refreshed" !in host.texts() } // the snackbar over the list's foot
        host.click("Send feedback")
        host.show("feedback", "Select a Category")
        host.click("Select a Category")
        host.show("categories", "Issue")
        host.click("Issue")
        host.show("issue-form", "Description *")

        host.type("Description *", "The alarm keeps ringing after I acknowledge.")
        host.scrollTo("Submit")
        host.click("Submit")
        host.show("confirm", "Confirm")
        host.click("Confirm")
        // With an empty subject the form shows the error, and the server's list of received issues
        // stays empty.
        host.showExactly("refused", "Subject empty")
        assertTrue(server.received("issues").isEmpty())

        host.type("Subject *", "Alarm does not stop")
        host.scrollTo("Submit")
        host.click("Submit")
        host.show("confirm", "Confirm")
        host.click("Confirm")
        host.waitFor(60_000) { server.received("issues").isNotEmpty() }
        val issue = server.received("issues").single()
        // The title puts the category and platform in brackets before the subject.
        assertEquals("[Issue] [Android] Alarm does not stop", issue.getString("title"))
        assertTrue(issue.getString("description"), "The alarm keeps ringing after I acknowledge." in issue.getString("description"))
        // The toast comes after the request, so it is awaited separately.
        host.waitFor(60_000) { ShadowToast.getTextOfLatestToast() == "Feedback sent" }
    }
}
