/*
 * Opens Profile on a fresh install and checks that every expected entry title and state text is
 * among the screen's texts, printing the whole list if one is missing.
 */
package com.amazon.sos.profile

import org.junit.Assert.assertTrue
import org.junit.Test

/** The Profile tab shows the user's channels entry and each setting's entry. */
class ProfileTest : ProfileRun() {
    @Test
    fun theProfileTabShowsTheUserAndEachSetting() {
        val texts = openProfile().texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("jdoe's contact channels", "Alarm settings", "Siren (Classic)",
            "Do not disturb settings", "Offline alarm", "Full screen notifications", "Car notification mirroring", "Theme",
            "System default", "Upload logs", "Release notes", "Privacy notice", "Log out")))
    }
}
