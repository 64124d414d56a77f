/*
 * Walks the add-channel form. An invalid number disables sending, and a valid one creates a
 * not-yet-activated SMS channel on the server. A wrong code leaves the channel not activated,
 * while the server's own code activates it and adds it to the first stage of the default plan.
 * Each step is checked on the screen and by reading the server's profile.
 */
package com.amazon.sos.sos_profile

import androidx.compose.ui.test.assertIsNotEnabled
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.clear
import standin.scrollTo
import standin.type
import standin.typeOn

/**
 * A new SMS channel with its number is created on the server (MCC CreateDevice); the code the server
 * made, typed in, activates it (MCC ActivateDevice) and adds it to the default plan (MCC UpdatePlan). A number that
 * isn't one and a wrong code are refused.
 */
@RunWith(RobolectricTestRunner::class)
class CreateChannelTest : ChannelsRun() {
    @Test
    fun aNewSmsChannelIsCreatedThenVerifiedWithItsCodeIntoTheDefaultPlan() {
        val host = openChannels()
        host.scrollTo("Add Device")
        host.click("Add Device")
        host.show("create", "Send verification code")
        host.type("Channel name", "Backup SMS")
        host.type("Phone number", "12345")
        host.show("bad-number", "Enter a valid phone number")
        button("Send verification code").assertIsNotEnabled()

        host.clear("Phone number")
        // The field is cleared first, so the new number replaces the short one and is not added to
        // it.
        host.type("Phone number", "12065550147")
        host.waitFor(30_000) { "Enter a valid phone number" !in host.texts() }
        host.click("Send verification code")
        // The screen shows the number formatted, while the server stores it as +12065550147.
        host.show("verify", "Sms channel created. A verification code was sent to +1 206-555-0147.")
        val created = channel("Backup SMS")!!
        assertEquals(listOf("SMS", "+12065550147", "NOT_ACTIVATED"), listOf("type", "deliveryAddress", "status").map { created.getString(it) })
        val arn = created.getString("arn")

        host.type("Verification code", "000000")
        host.click("Verify and add")
        host.show("wrong-code", "Failed to activate the device")
        assertEquals("NOT_ACTIVATED", channel("Backup SMS")!!.getString("status"))

        // The failure snackbar must go first, so the next entry and tap reach the form.
        host.whenGone("Failed to activate the device")
        // typeOn is given the code the server made for this ARN, read from the server and not from
        // the screen.
        host.typeOn(server.activationCode(arn))
        host.click("Verify and add")
        host.show("activated", "Channel activated")
        // Together the two conditions show that the app has left verification and is back on the
        // list with the new channel.
        host.waitFor(30_000) { "Verify and add" !in host.texts() && "Backup SMS" in host.texts() }
        assertEquals("ACTIVATED", channel("Backup SMS")!!.getString("status"))
        assertTrue(arn in firstStageOfDefaultPlan())

        host.whenGone("Channel activated")
        host.openChannel("Backup SMS")
        assertTrue("ACTIVATED" in host.texts())
    }
}
