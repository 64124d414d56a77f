/*
 * Creates an SMS channel and reads its activation code straight from the server. It then checks
 * that clicking "Resend code" while the countdown runs changes nothing. Once the countdown ends, a
 * resend replaces the code. The old code must then fail activation and the new one succeed, and
 * the channel's status is read back from the server after each try.
 */
package com.amazon.sos.sos_profile

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.type
import standin.typeOn
import standin.waitSeconds

/**
 * "Resend code" waits out its countdown, then makes the server issue a new code (MCC ResetActivationCode);
 * the old code no longer activates the channel, the new one does.
 */
@RunWith(RobolectricTestRunner::class)
class ResendCodeTest : ChannelsRun() {
    @Test
    fun aResentCodeActivatesTheChannelAndTheOldOneNoLonger() {
        val host = openChannels()
        val arn = host.createSmsChannel("Backup SMS", "12065550147")
        val first = server.activationCode(arn)

        // Matching the "Resend code (" prefix finds the button while its label still carries the
        // countdown.
        val counting = compose.onNode(hasText("Resend code (", substring = true) and hasClickAction())
        counting.assertIsNotEnabled()
        counting.performClick()
        host.waitSeconds(1)
        // One second after clicking the disabled button the server still holds the first code, so
        // that click sent no request.
        assertEquals(first, server.activationCode(arn))

        host.waitSeconds(30)
        // Once the countdown has run out, the label loses its count and the plain "Resend code"
        // text appears.
        host.waitFor(30_000) { "Resend code" in host.texts() }
        host.click("Resend code")
        // The test waits until the server holds a different code before it reads the second one,
        // since the request finishes asynchronously.
        host.waitFor(30_000) { server.activationCode(arn) != first }
        host.show("sent", "Verification code sent")
        val second = server.activationCode(arn)
        assertNotEquals(first, second)

        host.whenGone("Verification code sent")
        host.type("Verification code", first)
        host.click("Verify and add")
        host.show("old-code", "Failed to activate the device")
        // The failed try leaves the channel NOT_ACTIVATED on the server, so the same channel can
        // still be activated below.
        assertEquals("NOT_ACTIVATED", channel("Backup SMS")!!.getString("status"))

        host.whenGone("Failed to activate the device")
        host.typeOn(second)
        host.click("Verify and add")
        host.show("activated", "Channel activated")
        assertEquals("ACTIVATED", channel("Backup SMS")!!.getString("status"))
    }
}
