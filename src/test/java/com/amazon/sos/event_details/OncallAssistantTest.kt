/*
 * Opens the assistant tab of the checkout ticket and checks its advice three ways: copied to the
 * clipboard verbatim, posted to correspondence once, and rated once. The post is read back through
 * the app's comment client. The rating comes from the log uploads the server received, so the test
 * closes the app, restarting it between tries, up to three times.
 */
package com.amazon.sos.event_details

import android.content.ClipboardManager
import androidx.compose.ui.test.hasContentDescription
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import standin.closeApp
import standin.scrollToAndClick
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The assistant's comments show on their own tab; copy puts one on the clipboard; post and rating are taken once. */
@RunWith(RobolectricTestRunner::class)
class OncallAssistantTest : DetailsRun() {
    @Test
    fun theAssistantsCommentsShowApartAndCanBeCopiedPostedAndRated() {
        val host = openTicket()
        host.click("Oncall assistant")
        // The tab's texts must include the word assistant, marking these comments as the
        // assistant's.
        assertTrue(host.show("assistant", "Was this helpful?").contains("assistant"))
        val advice = "Similar incident last month was caused by a cache eviction storm."
        host.scrollToAndClick("Copy to clipboard")
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)
        // Reads the system clipboard directly; its first item must be the advice text.
        assertEquals(advice, clipboard.primaryClip!!.getItemAt(0).text.toString())

        host.scrollToAndClick("Post to correspondence")
        // The button's content description changes once the post is done, and that change is what
        // is awaited.
        host.waitFor(60_000) { compose.onAllNodes(hasContentDescription("Posted to correspondence")).fetchSemanticsNodes().isNotEmpty() }
        // Posted: the button is spent, a second tap posts nothing.
        host.scrollToAndClick("Posted to correspondence")
        host.settle(1_000)
        // Exactly one correspondence comment holds the advice, though the button was tapped twice.
        assertEquals(1, comments(CHECKOUT_TICKET).count { it.message.messageFragment.content == advice && it.threadName.name == "CORRESPONDENCE" })

        // One rating per author: the second choice is not taken. The metrics go up when the user leaves the app.
        host.scrollToAndClick("\uD83D\uDE0A")
        host.scrollToAndClick("\uD83D\uDE1E")
        // Collects every log event's message from all uploads received, keeping those that mention
        // OncallAssistantHelpfulness; a log without logEvents adds none.
        val ratings = {
            server.received("logs").flatMap { log -> (0 until (log.optJSONArray("logEvents")?.length() ?: 0)).map { log.getJSONArray("logEvents").getJSONObject(it).getString("message") } }
                .filter { "OncallAssistantHelpfulness" in it }
        }
        // An upload still under way when the app closes makes it skip that one; the rating then goes up at a later close.
        repeat(3) {
            // A new try is made only while no rating has arrived.
            if (ratings().isEmpty()) {
                // From the second try on, the app is restarted and resumed, so there is an app to
                // close again.
                if (it > 0) host.main.restart().resume()
                host.closeApp()
                // A wait that runs out is swallowed so the loop can try again; the final
                // assertions decide the outcome.
                runCatching { host.waitFor(20_000) { ratings().isNotEmpty() } }
            }
        }
        // Exactly one event, so the second choice added nothing and no retry uploaded the rating
        // twice.
        assertEquals(1, ratings().size)
        // The kept rating carries the helpful value in its JSON message.
        assertTrue(ratings()[0], "\"Rating\":\"helpful\"" in ratings()[0])
    }
}
