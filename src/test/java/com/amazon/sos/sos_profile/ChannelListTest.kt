/*
 * Opens the channel list and checks the contact, its four channels, and that this phone's channel
 * comes first under the heading. It renames a channel on the server, pulls to refresh and expects
 * the new name. It then stops the server, refreshes again and, once the spinner is gone, checks
 * that the old list is still shown.
 */
package com.amazon.sos.sos_profile

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.pullDown
import standin.waitSeconds

/**
 * The paging profile shows the contact and its channels as the server holds them (this phone's first);
 * a change made on the server shows after a pull to refresh; a refresh that fails (the server gone) leaves the list.
 */
@RunWith(RobolectricTestRunner::class)
class ChannelListTest : ChannelsRun() {
    @Test
    fun theListShowsTheContactsChannelsAndARefreshShowsAServerChange() {
        val host = openChannels()
        val texts = host.texts()
        assertTrue(texts.containsAll(listOf("@Jane Doe", "PERSONAL", "Work email", "EMAIL", "Mobile SMS", "SMS", "Old phone", "PUSH NOTIFICATION")))
        val heading = texts.indexOf("Jane Doe's channels (4)")
        // The text right after the heading is the first channel, which must be this phone's.
        assertTrue(texts[heading + 1].startsWith("robolectric-"))

        mcc(
            "mutation U(\$r: UpdateDeviceRequest!) { updateDevice(request: \$r) { success } }",
            JSONObject().put("arn", "arn:aws:sos:us-west-2:123456789012:device/amazon:jdoe/0b6f1c2e-email").put("name", "Office email")
        )
        host.waitSeconds(6)
        host.pullDown("Contact")
        host.show("refreshed", "Office email")
        assertTrue("Work email" !in host.texts())

        server.stop()
        host.waitSeconds(6)
        host.pullDown("Contact")
        val spinner = SemanticsMatcher.expectValue(SemanticsProperties.ProgressBarRangeInfo, ProgressBarRangeInfo.Indeterminate)
        // An indeterminate progress bar is the refresh spinner; once none is left, the failed
        // refresh has ended.
        host.waitFor(30_000) { compose.onAllNodes(spinner).fetchSemanticsNodes().isEmpty() }
        assertTrue(host.texts().containsAll(listOf("Jane Doe's channels (4)", "Office email", "Mobile SMS", "Old phone")))
    }
}
