/*
 * Walks one channel through a rename on its details screen. Clearing the name shows the validation
 * text and disables Save, and typing a valid name enables it again. Saving must show the new name
 * and keep the channel's arn on the server, and going back must list only the new name.
 */
package com.amazon.sos.sos_profile

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.clear
import standin.pressBack
import standin.type

/** A channel renamed from its details stands on the server (MCC UpdateDevice) and in the list; an empty name is refused. */
@RunWith(RobolectricTestRunner::class)
class RenameChannelTest : ChannelsRun() {
    @Test
    fun aNewNameIsSavedOnTheServerAndShownAndAnEmptyOneIsRefused() {
        val host = openChannels()
        host.openChannel("Mobile SMS")
        host.click("Edit")
        host.show("edit", "Save")

        host.clear("Channel name")
        host.show("empty-name", "Use only letters, numbers, underscores and dashes.")
        button("Save").assertIsNotEnabled()

        host.type("Channel name", "Pager SMS")
        // The validation text goes away some time after typing, so the test waits for it to clear
        // before it checks Save.
        host.waitFor(30_000) { "Use only letters, numbers, underscores and dashes." !in host.texts() }
        button("Save").assertIsEnabled()
        host.click("Save")
        host.show("renamed", "Pager SMS")
        assertTrue("Channel information" in host.texts())
        host.waitFor(30_000) { ShadowToast.getTextOfLatestToast() == "Channel updated" }
        // The channel is looked up by its new name and must still carry its old arn, which shows
        // the same channel was updated rather than a new one added.
        assertEquals("arn:aws:sos:us-west-2:123456789012:device/amazon:jdoe/5d2a9e41-sms", channel("Pager SMS")!!.getString("arn"))

        host.pressBack()
        host.waitFor(30_000) { "Channel information" !in host.texts() }
        // Back on the list, the old name must be gone, not just joined by the new one.
        assertTrue("Pager SMS" in host.texts() && "Mobile SMS" !in host.texts())
    }
}
