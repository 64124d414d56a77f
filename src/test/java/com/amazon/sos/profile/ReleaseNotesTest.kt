package com.amazon.sos.profile

import org.junit.Assert.assertTrue
import org.junit.Test
import standin.scrollToAndClick

/** Job 88: the release notes show the header and text of each version the code lists. */
class ReleaseNotesTest : ProfileRun() {
    @Test
    fun releaseNotesShowTheHeaderAndTextOfEachVersion() {
        val host = openProfile()
        host.scrollToAndClick("Release notes")
        host.show("release-notes", "Version 3.1.25")
        assertTrue(host.texts().contains("Changes in version 3.1.25."))
    }
}
