/*
 * Holds four composable lambdas for the secure-ticket flow. The first is a scrollable onboarding
 * block: markdown text followed by a full-width illustration. The second is a plain touch-app icon
 * with no content description. The third wraps the migration label in SimpleTileTextContent for
 * use in a row. The fourth only renders SecureTicketMigrationTile. The first lambda is a
 * ColumnScope extension but builds its own padded Column, so its spacing and scrolling apply
 * inside whatever column the caller provides.
 */
package com.amazon.sos.event_details.ui.utils

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.MarkdownText
import com.amazon.sos.paging_readiness.views.tiles.SimpleTileTextContent

/**
 * Each field is created once with the object and shared by all callers. The suppression covers the
 * numbered property names.
 */
@Suppress("ktlint:standard:property-naming")
object ComposableSingletonsPopupsAndIndicatorsKt {
    //noinspection Lambda
    internal val lambda1: @Composable ColumnScope.() -> Unit =
        {
            Column(
                modifier = Modifier
                    .padding(8.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {

                // The onboarding text comes from a string resource and is rendered as markdown
                // with bold headers. Because the enclosing Column uses verticalScroll, text longer
                // than the space the caller gives it scrolls instead of being cut off.
                MarkdownText(stringResource(R.string.secure_ticket_onboarding), boldHeaders = true)
                // The image has no content description, so screen readers skip it and rely on the
                // markdown text above. fillMaxWidth stretches it to the column's width inside the
                // 8 dp padding.
                Image(
                    painterResource(R.drawable.secure_ticket_id),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    //noinspection Lambda
    internal val lambda2: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.outline_touch_app_24),
            contentDescription = null
        )
    }
    //noinspection Lambda
    internal val lambda3: @Composable RowScope.() -> Unit = {
        SimpleTileTextContent(stringResource(R.string.secure_ticket_migration))
    }
    //noinspection Lambda
    internal val lambda4: @Composable () -> Unit = {
        SecureTicketMigrationTile()
    }
}
