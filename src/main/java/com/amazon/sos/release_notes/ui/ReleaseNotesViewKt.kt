/*
 * Renders release notes as a scrollable list inside a scaffold with a top bar. ReleaseNotesContent
 * passes each VersionRelease, in list order, to ReleaseNoteSection, which draws a header, a
 * description and a divider.
 */
package com.amazon.sos.release_notes.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

@Composable
fun ReleaseNotesContent(
    versionReleases: List<ReleaseNotesView.VersionRelease>
) {
    Scaffold(
        topBar = ComposableSingletonsReleaseNotesViewKt.`lambda-3`
    ) { contentPadding ->
        LazyColumn(modifier = Modifier
            .padding(contentPadding)
            .padding(horizontal = 16.dp)) {
            // The index is ignored, so an empty list still shows the trailing item.
            itemsIndexed(
                items = versionReleases
            ) { _, versionRelease ->
                ReleaseNoteSection(versionRelease = versionRelease)
            }
            // A single trailing spacer item after every release.
            item(content = ComposableSingletonsReleaseNotesViewKt.`lambda-4`)
        }
    }
}

@Composable
fun ReleaseNoteSection(versionRelease: ReleaseNotesView.VersionRelease) {
    Column {
        // Marking the header as a semantic heading lets accessibility services jump between
        // releases.
        Text(
            text = versionRelease.releaseHeader,
            style = MaterialTheme.typography.titleSmall,
            modifier = Modifier
                .padding(start = 8.dp, top = 12.dp)
                .semantics { heading() })
        // Padding is 16dp on start, top and end but 0dp at the bottom, so the divider's 12dp
        // vertical padding provides the gap below.
        Text(
            text = versionRelease.releaseDescription,
            style = MaterialTheme.typography.bodyMedium,
            modifier = Modifier.padding(16.dp, 16.dp, 16.dp, 0.dp)
        )
        // Every section ends with a divider, including the last one.
        Divider(
            modifier = Modifier.padding(
                horizontal = 0.dp,
                vertical = 12.dp
            )
        )
    }
}
