/*
 * Opens the holds sheet from the checkout ticket and checks each hold's name, state and note,
 * including an alarm shown only by its ARN because there is no access to it. A tap on a hold must
 * start exactly one VIEW intent with its link. After removeBrowser, a tap starts nothing and the
 * sheet stays.
 */
package com.amazon.sos.event_details

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import standin.removeBrowser
import standin.scrollToAndClick
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The ticket's holds show with their links, and a tap opens one (a VIEW intent); with no browser the tap opens nothing. */
@RunWith(RobolectricTestRunner::class)
class HoldsSectionTest : DetailsRun() {
    @Test
    fun theHoldsShowWithTheirLinksAndATapOpensOne() {
        val host = openTicket()
        host.scrollToAndClick("Holds")
        val sheet = host.show("holds", "checkout-errors")
        assertTrue(sheet.toString(), sheet.containsAll(listOf("checkout-p99", "ALARM", "OK", "Unknown state",
            "arn:aws:cloudwatch:us-east-1:123456789012:alarm:checkout-canary", " • No access to the alarm's account")))
        // The change time is relative, such as Changed 5m ago, so it is matched by pattern.
        assertTrue(sheet.toString(), sheet.any { it.matches(Regex("Changed \\d+m ago")) })
        // Drains earlier intents so that only the tap's intents are read.
        started()
        host.click("checkout-p99")
        // Only VIEW intents are kept, and they must hold just this hold's link.
        assertEquals(listOf("https://console.example/cloudwatch/alarm/checkout-p99"), started().filter { it.action == Intent.ACTION_VIEW }.map { it.dataString })

        host.removeBrowser()
        host.click("checkout-errors")
        // No intent at all may be started, not even one of another action.
        assertEquals(emptyList<Intent>(), started())
        assertTrue(host.texts().contains("checkout-errors"))
    }
}
