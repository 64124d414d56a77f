/*
 * Walks the feedback form from the disk page's More menu to an Issue. It first submits without a
 * description and checks that nothing reaches the server, then submits with one. The sent issue's
 * string custom fields are turned into a name-to-value map, which must name this page and no
 * incident.
 */
package com.amazon.sos.event_details

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.AppHost
import standin.scrollTo
import standin.tap
import standin.type

/** The feedback action of an event's details opens the feedback form, whose issue names that event. */
@RunWith(RobolectricTestRunner::class)
class EventFeedbackTest : DetailsRun() {
    @Test
    fun feedbackFromAnEventsDetailsNamesThatEvent() {
        val host = startOnEvents().open(DISK_PAGE, "Page history")
        host.tap("More")
        host.show("menu", "Feedback")
        host.tap("Feedback")
        host.show("feedback", "Select a Category")
        host.click("Select a Category")
        host.show("categories", "Issue")
        host.click("Issue")
        host.show("issue-form", "Subject *")
        host.type("Subject *", "Page arrived twice")

        // No description: the form says it is required and sends nothing.
        host.submit()
        host.showExactly("refused", "Issue is required")
        // received lists what the server got on the issues endpoint, so an empty list shows that
        // nothing was sent.
        assertTrue(server.received("issues").isEmpty())

        host.type("Description *", "The disk page rang on two phones.")
        host.submit()
        // The send is asynchronous, so the test polls the server rather than the screen.
        host.waitFor(60_000) { server.received("issues").isNotEmpty() }
        val fields = server.received("issues").single().getJSONObject("customFields").getJSONArray("string")
        // Each custom field is an object with a name and a value; associate keys them by name, so
        // a repeated name keeps its last value.
        val related = (0 until fields.length()).map { fields.getJSONObject(it) }.associate { it.getString("name") to it.getString("value") }
        assertEquals("jdoe/7e0c5b7a-page-0002", related["related_page_id"])
        // The disk page has no incident, so that field holds the form's placeholder.
        assertEquals("Not provided", related["related_incident_id"])
    }

    private fun AppHost.submit() {
        scrollTo("Submit")
        click("Submit")
        // Submit asks for confirmation first, and the issue goes out only after Confirm.
        show("confirm", "Confirm")
        click("Confirm")
    }
}
