/*
 * Opens the Profile tab, scrolls to the privacy notice entry and taps it, then waits until the
 * notice's sentence appears.
 */
package com.amazon.sos.profile

import org.junit.Test
import standin.scrollToAndClick

/** The privacy notice opens and shows its text. */
class PrivacyNoticeTest : ProfileRun() {
    @Test
    fun thePrivacyNoticeShowsItsText() {
        val host = openProfile()
        host.scrollToAndClick("Privacy notice")
        host.show("privacy", "Your phone number and device details are used only to deliver pages.")
    }
}
