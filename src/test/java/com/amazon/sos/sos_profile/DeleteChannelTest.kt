/*
 * Creates an SMS channel, presses back on its verification screen and answers the delete prompt
 * twice. "No" leaves both the screen and the server's channel in place. "Start over" returns to
 * the create form, removes the channel on the server and shows a toast. A last back returns to the
 * list without the channel.
 */
package com.amazon.sos.sos_profile

import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.pressBack

/**
 * Back on a new channel's verification asks "Delete this channel?"; "No" keeps it, "Start over" deletes it
 * on the server (MCC DeleteDevice) and from the list.
 */
@RunWith(RobolectricTestRunner::class)
class DeleteChannelTest : ChannelsRun() {
    @Test
    fun aChannelDeletedAfterItsConfirmationLeavesTheServerAndTheList() {
        val host = openChannels()
        host.createSmsChannel("Backup SMS", "12065550147")

        host.pressBack()
        host.show("confirm", "Delete this channel?")
        host.click("No")
        host.waitFor(30_000) { "Delete this channel?" !in host.texts() }
        assertTrue("Verify and add" in host.texts())
        assertNotNull(channel("Backup SMS"))

        host.pressBack()
        host.show("confirm", "Delete this channel?")
        host.click("Start over")
        host.show("start-over", "Send verification code")
        // The server-side deletion can finish after the form shows, so it is polled.
        host.waitFor(30_000) { channel("Backup SMS") == null }
        host.waitFor(30_000) { ShadowToast.getTextOfLatestToast() == "Channel deleted" }

        host.pressBack()
        host.waitFor(30_000) { "Send verification code" !in host.texts() }
        host.show("channels", "Add Device")
        assertTrue("Backup SMS" !in host.texts())
    }
}
