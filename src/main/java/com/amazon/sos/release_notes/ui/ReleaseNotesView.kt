/*
 * Shows the release notes screen in a Compose view, which is built when the view attaches to a
 * window. On attach it makes the view focusable and announces focus to accessibility services. It
 * then collects the base versions plus any listed under the "internal" key of the flavor map, and
 * turns each version into a header and a description looked up by resource name. Finally it
 * renders that list newest first under the paging theme. A back press dispatches a pop-screen
 * navigation action to the store.
 */
package com.amazon.sos.release_notes.ui

import android.view.accessibility.AccessibilityEvent
import androidx.compose.ui.platform.ComposeView
import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.ui.NavigationView
import com.amazon.sos.redux.Store
import com.amazon.sos.ui.BaseView
import com.google.common.collect.ImmutableMap

/**
 * Displays the release notes
 */
class ReleaseNotesView(navigationView: NavigationView) :
    BaseView(navigationView, R.layout.compose_view) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val composeView = findViewById<ComposeView>(R.id.compose_view)

        composeView.apply {
            // Make the view focusable and announce its focus to accessibility services
            isFocusable = true
            // The focus event is posted to run 50 ms later instead of being sent during attach.
            postDelayed({ sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED) }, 50)
        }

        // The list is built oldest first, so reversing it puts the latest version on top. For
        // example, 3.0.0–3.0.14 plus 3.1.0–3.1.25 yields 3.1.25 first and 3.0.0 last. A missing
        // key adds nothing.
        val versions = baseVersions
            .plus(buildFlavorVersionMap["internal"] ?: emptyList())
            .map { buildVersionReleaseText(it) }
            .reversed()
        composeView.setContent {
            PagingTheme {
                ReleaseNotesContent(versions)
            }
        }
    }

    /**
     * Handles a back key or back gesture
     */
    override fun onBackPressed() {
        Store.dispatch(NavigationAction.PopScreen)
    }

    data class VersionRelease(
        val releaseVersion: String,
        val releaseHeader: String,
        val releaseDescription: String
    )

    /**
     * Resource IDs are resolved by name at run time: for version 3.0.1 the names are
     * release_notes_text_3.0.1 and release_notes_header_3.0.1. A missing name yields 0, and
     * getString then throws Resources.NotFoundException.
     */
    private fun buildVersionReleaseText(version: String): VersionRelease {
        val releaseDescription = context.getString(
            resources.getIdentifier(
                "release_notes_text_$version",
                "string",
                context.packageName
            )
        )
        val releaseHeader = context.getString(
            resources.getIdentifier(
                "release_notes_header_$version",
                "string",
                context.packageName
            )
        )
        return VersionRelease(version, releaseHeader, releaseDescription)
    }

    companion object {
        private val baseVersions: List<String> = arrayListOf(
            "3.0.0",
            "3.0.1",
            "3.0.2",
            "3.0.3",
            "3.0.4",
            "3.0.5",
            "3.0.6",
            "3.0.7",
            "3.0.8",
            "3.0.9",
            "3.0.10",
            "3.0.11",
            "3.0.12",
            "3.0.13",
            "3.0.14",
        )
        private val playstoreVersions: List<String> = arrayListOf(
            "3.1.0",
            "3.1.1",
            "3.1.2",
            "3.1.3",
            "3.1.4",
            "3.1.5",
            "3.1.6",
            "3.1.7",
            "3.1.8",
            "3.1.9",
            "3.1.10",
            "3.1.11",
            "3.1.12",
            "3.1.13",
            "3.1.14",
            "3.1.15",
            "3.1.16",
            "3.1.17",
            "3.1.18",
            "3.1.19",
            "3.1.20",
            "3.1.21",
            "3.1.22",
            "3.1.23",
            "3.1.24",
            "3.1.25",
        )
        /**
         * Only the "internal" key is read in this class, and its list is appended after the base
         * versions.
         */
        private val buildFlavorVersionMap: ImmutableMap<String, Collection<String>> = ImmutableMap.of(
            "internal", playstoreVersions,
        )
    }
}
