/*
 * Opens the release notes from Profile, scrolls to each listed version and checks its header and
 * text, then checks that an older version comes later.
 */
package com.amazon.sos.profile

import org.junit.Assert.assertTrue
import org.junit.Test
import standin.scrollListTo
import standin.scrollToAndClick

/** The release notes show, newest first, the header and text of each version the code lists. */
class ReleaseNotesTest : ProfileRun() {
    @Test
    fun releaseNotesShowTheHeaderAndTextOfEachVersion() {
        val host = openProfile()
        host.scrollToAndClick("Release notes")
        host.show("release-notes", "Version 3.1.25")
        // Newest first: 3.1.25 down to 3.1.0, then 3.0.14 down to 3.0.0, which is 26 + 15 = 41
        // versions.
        val versions = (25 downTo 0).map { "3.1.$it" } + (14 downTo 0).map { "3.0.$it" }
        for (version in versions) {
            host.scrollListTo("Changes in version $version.")
            assertTrue(version, host.texts().containsAll(listOf("Version $version", "Changes in version $version.")))
        }
        val texts = host.texts()
        assertTrue(texts.indexOf("Version 3.0.1") < texts.indexOf("Version 3.0.0"))
    }
}
