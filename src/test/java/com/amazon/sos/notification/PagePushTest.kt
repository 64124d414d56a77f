/*
 * Pages the user through the server and delivers the push. It then checks the list, the DELIVERY
 * receipt on the server, the posted notification with its actions, and that the sound starts. Next
 * it acknowledges the page as the old phone through AcceptPage, using the accept code read from
 * DescribePage, and waits for the sound to stop.
 */
package com.amazon.sos.notification

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.playSounds
import standin.soundPlaying

/**
 * A page pushed to this phone is receipted (SOS AcceptPage DELIVERY), stored and listed, alarms and is
 * notified; once acknowledged on another device, the remote-termination polling stops the alarm.
 */
@RunWith(RobolectricTestRunner::class)
class PagePushTest : PushesRun() {
    @Test
    fun pageIsReceiptedListedNotifiedAndAlarmsUntilAcknowledgedElsewhere() {
        val host = startOnEvents()
        playSounds()
        val pageArn = pageJdoe("Orders queue over 10k", "The orders queue is backing up in us-west-2.")
        assertEquals(1, host.deliverPushes())
        host.show("paged", "Orders queue over 10k")
        assertTrue(host.texts().contains("The orders queue is backing up in us-west-2."))
        val page = sos("DescribePage", JSONObject().put("arn", pageArn))
        // The first receipt on the page is the DELIVERY receipt the app sends when the push
        // arrives.
        assertEquals("DELIVERY", page.getJSONArray("receipts").getJSONObject(0).getString("receiptType"))
        assertEquals(listOf("Orders queue over 10k" to "The orders queue is backing up in us-west-2."), notifications())
        // Here the notification carries actions; under do-not-disturb it carries none.
        assertTrue(posted()[0].actions.isNotEmpty())
        host.waitFor(10_000) { soundPlaying() }

        // Acknowledged on the old phone: the polling (its first check 30 s after the alarm) stops the alarm.
        sos("AcceptPage", JSONObject().put("arn", pageArn).put("acceptCode", page.getString("acceptCode")).put("receiptType", "READ").put("deviceArn", OLD_PHONE))
        // The 60 s allow for the 30 s before the first remote check, plus the round trip to the
        // server.
        host.waitFor(60_000) { !soundPlaying() }
    }
}
