/*
 * Forwards the checkout ticket through Engage additional contacts, then the disk page through
 * Forward. Each time it checks the prefilled fields, picks a recipient by search, and sends with a
 * reason after confirming. The ticket forward is checked as an engagement on the server carrying
 * the ticket's title as its message. The page forward is checked as a subject in the recipient's
 * list from ListPages. The second forward starts from the details that the first returns to.
 */
package com.amazon.sos.event_details

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.isNotEnabled
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.AppHost
import standin.swipe
import standin.tap
import standin.type

/** Forwarding a ticket or a page from its details opens the send-page form filled for it; sent, it engages the recipient (MCC InitiateEventEngagement). */
@RunWith(RobolectricTestRunner::class)
class ForwardEventTest : DetailsRun() {
    @Test
    fun aForwardedTicketOrPageEngagesTheChosenContact() {
        val host = startOnEvents().open(CHECKOUT_PAGE, "Engage additional contacts")
        host.click("Engage additional contacts")
        host.show("forward-ticket", "Engage contacts")
        // The prefilled fields in screen order, with the recipient field still empty in second
        // place.
        assertEquals(listOf("Engaging on P10001", "", CHECKOUT_PAGE, "p99 checkout latency is 2.4 s (threshold 1 s). Ticket attached."), fieldValues())

        host.pick("payments-on", "payments-oncall")
        // No reason chosen yet: the form can't be sent.
        compose.onNode(hasText("Send page to payments-oncall") and isNotEnabled()).assertExists()
        host.sendWithReason("payments-oncall")
        // Polls the ticket's engagements until one has this alias as its id.
        host.waitFor(60_000) { engagementOf("payments-oncall") != null }
        // The new engagement starts as NOTIFIED and carries the ticket's title as its message.
        assertEquals("NOTIFIED", engagementOf("payments-oncall")!!.getString("status"))
        assertEquals(CHECKOUT_PAGE, engagementOf("payments-oncall")!!.getString("engagementMessage"))

        // After sending, the app is back on the ticket's details.
        host.show("back-on-details", "Ticket summary")
        host.swipeToDisk()
        host.tap("Forward")
        host.show("forward-page", "Recipient")
        // The page form has no heading field: an empty recipient, then the page's subject and
        // body.
        assertEquals(listOf("", DISK_PAGE, "Free space under 10 % on /data."), fieldValues())
        host.pick("asm", "asmith")
        host.sendWithReason("asmith")
        // The page is found in the recipient's own page list by its subject.
        host.waitFor(60_000) { pagesOf("asmith").any { it == DISK_PAGE } }
    }

    /** The user types a prefix in the recipient field and picks the contact that the search lists (the list beneath names contacts too). */
    private fun AppHost.pick(prefix: String, alias: String) {
        type("Recipient", prefix)
        // Only texts after the Paging contacts heading count, because the list beneath the form
        // names contacts too.
        waitFor(60_000) { compose.mainClock.advanceTimeBy(100); alias in texts().dropWhile { it != "Paging contacts" } }
        // onLast picks the last match, which the wait above ensured comes after the heading.
        compose.onAllNodesWithText(alias, useUnmergedTree = true).onLast().performClick()
    }

    private fun AppHost.sendWithReason(alias: String) {
        click("Reason")
        // The reason sheet must be open before its option is tapped.
        show("reasons", "Reason unavailable")
        click("Reason unavailable")
        // The send button is enabled only once a reason has been chosen.
        click("Send page to $alias")
        // The confirmation quotes the alias, and nothing is sent until Confirm.
        show("confirm", "This will page \"$alias\". Send it?")
        click("Confirm")
    }

    private fun AppHost.swipeToDisk() {
        // A left swipe moves from the checkout ticket to the next event, the disk page.
        swipe("DetailsHorizontalPager", left = true)
        show("disk-details", "Page history")
    }

    /**
     * Gives null while no engagement has the alias, which the poll in the test relies on.
     */
    private fun engagementOf(alias: String) = ticket(CHECKOUT_TICKET).getJSONArray("engagements").let { list ->
        (0 until list.length()).map { list.getJSONObject(it) }.firstOrNull { it.getJSONObject("engagementId").getString("value") == alias }
    }

    /** The subjects of a contact's pages, as the SOS API lists them. */
    private fun pagesOf(alias: String): List<String> {
        // The operation is named in the X-Amz-Target header, and the body is posted to the
        // server's root URL.
        val http = java.net.URL(server.url()).openConnection() as java.net.HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.setRequestProperty("X-Amz-Target", "AwsSOSInterfaceService.ListPages")
        // The contact is named by an ARN built from the alias.
        http.outputStream.use { it.write("""{"contactArn":"arn:aws:sos:us-west-2:123456789012:contact/amazon:$alias"}""".toByteArray()) }
        val pages = org.json.JSONObject(http.inputStream.readBytes().decodeToString()).getJSONArray("pages")
        // optString gives an empty subject for a page without one, so such a page never matches a
        // title.
        return (0 until pages.length()).map { pages.getJSONObject(it).optString("subject") }
    }
}
