/*
 * Taps the profile's contact-channels entry and waits for the list to show the channel named "Old
 * phone".
 */
package com.amazon.sos.profile

import org.junit.Test

/** The paging-profile entry opens the user's channel list. */
class PagingProfileEntryTest : ProfileRun() {
    @Test
    fun thePagingProfileEntryOpensTheChannelList() {
        val host = openProfile()
        host.click("jdoe's contact channels")
        host.show("channels", "Old phone")
    }
}
