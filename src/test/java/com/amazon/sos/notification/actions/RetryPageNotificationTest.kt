/*
 * Two runs of a page whose READ receipt failed while the phone was offline. In each, SOS re-pages
 * and the retry shows on the "retry_page_id" channel. The first run checks that the retry is
 * silent, carries the content, adds a second DELIVERY receipt and that tapping it from a fresh
 * process opens the app. The second ends the sign-in before the retry and checks that the
 * notification then shows only a login-expiry title with no text. Each run reuses paged(),
 * network() and the log line that marks the abandoned receipt.
 */
package com.amazon.sos.notification.actions

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import standin.closeApp
import standin.network
import standin.newProcess
import standin.send
import standin.tapNotification

/**
 * A page acknowledged here while the phone was offline (its READ receipt failed) is paged again by SOS; the retry
 * is delivered and receipted but stays silent under the retry notification, whose tap (once the app's process has ended)
 * opens the app on its pages.
 */
class RetryPageNotificationTest : NotificationRun() {
    @Test
    fun aRetriedPageReadHerePostsTheRetryNotificationWhichOpensTheApp() {
        val host = walk()
        val posted = host.paged("Queue depth rising", "orders queue at 12k")
        // Waits for the alarm first, so the assertFalse after Acknowledge shows that Acknowledge
        // silenced it.
        host.waitFor(10_000) { sounding() }
        // Cutting the network to the server makes the READ receipt that Acknowledge triggers fail.
        network(RuntimeEnvironment.getApplication(), server, up = false)
        host.send(posted.action("Acknowledge"))
        assertFalse(sounding())
        assertNull(notification("Queue depth rising"))
        // The phone's log says when the app has given the receipt up.
        host.waitFor(60_000) { ShadowLog.getLogs().any { "Failed to send read receipt" in it.msg } }
        // The network comes back only after the app has given up the receipt, so that receipt is
        // never sent.
        network(RuntimeEnvironment.getApplication(), server, up = true)
        // Only the DELIVERY receipt reached the server. READ is missing, which is what lets the
        // server re-page.
        assertEquals(listOf("DELIVERY"), receipts("Queue depth rising"))

        // retryUnreadPages() returns how many pages it sent again; exactly this one page
        // qualifies.
        assertEquals(1, server.retryUnreadPages())
        host.waitFor(30_000) { host.deliverPushes() > 0 }
        host.waitFor(10_000) { notification("Queue depth rising") != null }
        val retry = notification("Queue depth rising")!!
        // The retry is posted on its own channel and not as a page alarm.
        assertEquals("retry_page_id", retry.channelId)
        assertEquals("orders queue at 12k", retry.extras.getCharSequence("android.text").toString())
        // Null actions: the retry notification has no buttons.
        assertNull(retry.actions)
        assertFalse(sounding())
        // The retry's delivery adds a second DELIVERY receipt, and there is still no READ.
        assertEquals(listOf("DELIVERY", "DELIVERY"), receipts("Queue depth rising"))

        // Closing the app and starting a new process makes the tap below start the app from
        // scratch.
        host.closeApp()
        host.newProcess()
        host.tapNotification("Queue depth rising")
        val texts = host.show("opened", "Queue depth rising")
        // The tap must land on the pages list.
        assertTrue(texts.toString(), "Your pages" in texts)
    }
}

/** The retry notification once the sign-in has ended (it refuses the tokens' refresh): the retry notification hides the page under the redacted subject. */
class RetryPageAfterLoginEndedTest : NotificationRun() {
    @Test
    fun aRetriedPageReadHereAfterTheLoginEndedShowsOnlyTheRedactedSubject() {
        // Sets the server's session length to 60 seconds before the app signs in through walk().
        server.sessionSeconds(60)
        val host = walk()
        val posted = host.paged("Queue depth rising", "orders queue at 12k")
        // As in the first run, the READ receipt fails while offline, and the run waits for the log
        // line before going on.
        network(RuntimeEnvironment.getApplication(), server, up = false)
        host.send(posted.action("Acknowledge"))
        host.waitFor(60_000) { ShadowLog.getLogs().any { "Failed to send read receipt" in it.msg } }

        // While the phone is offline the sign-in ends, and SOS pages again.
        server.endSignIns()
        // Both steps happen while the phone is offline, so the retry reaches an app whose sign-in
        // has already ended.
        assertEquals(1, server.retryUnreadPages())
        // The network returns only after the re-page, so exactly one push is waiting, as the next
        // line asserts.
        network(RuntimeEnvironment.getApplication(), server, up = true)
        assertEquals(1, host.deliverPushes())
        host.waitFor(10_000) { notifications().any { it.channelId == "retry_page_id" } }
        // single() throws if there are zero or several retry notifications.
        val retry = notifications().single { it.channelId == "retry_page_id" }
        // The title is the login-expiry text in place of the subject, and the text below is empty,
        // so the content is not shown.
        assertEquals("Your login is about to expire", title(retry))
        assertTrue(retry.extras.getCharSequence("android.text").isNullOrEmpty())
    }
}
