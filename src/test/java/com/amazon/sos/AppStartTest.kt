package com.amazon.sos

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Jobs 1-2: the program's own start (MainApplication, then MainActivity) on a fresh install. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aFreshInstallOpensTheLoginHostOnTheConsentScreen() {
        Robolectric.buildActivity(MainActivity::class.java).setup()

        compose.waitUntil(20_000) { compose.onAllNodesWithText("Yes").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("No").fetchSemanticsNodes().single()
    }
}
