package com.amazon.sos.paging_readiness.views

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.paging_readiness.util.ComposeDebouncer
import com.amazon.sos.paging_readiness.util.get
import com.amazon.sos.type.ReadinessStatus

/**
 * Represents a tile in a list with a leading icon, trailing icon and text content.
 *
 * @param readinessStatus The readiness status shown by the leading icon and the state description.
 * @param headline The headline to be displayed on the tile.
 * @param modifier [Modifier] to be applied.
 * @param subhead The text to be displayed on the tile to furnish headline.
 * @param onClick To be called when the tile is being pressed
 * @param actionIcon Represents the suffix for the tile with the action identifiable.
 * @param contentPadding [PaddingValues] with padding surrounding the tile content.
 */
@Composable
fun Tile(
    readinessStatus: ReadinessStatus,
    headline: String,
    modifier: Modifier = Modifier,
    subhead: String? = null,
    onClick: (() -> Unit)? = null,
    actionIcon: (@Composable () -> Unit)? = null,
    contentPadding: PaddingValues = TileDefaults.ContentPadding
) = Tile(
    leadingIcon = {
        val iconId = when (readinessStatus) {
            // This when is exhaustive over ReadinessStatus, so a new status fails to compile until
            // it is given an icon here.
            ReadinessStatus.pageable -> R.drawable.ic_baseline_check_circle_24
            ReadinessStatus.not_pageable,
            ReadinessStatus.at_risk -> R.drawable.ic_warning_24

            // UNKNOWN__ gets a neutral info icon rather than a success or warning icon.
            ReadinessStatus.UNKNOWN__ -> R.drawable.ic_baseline_info_24
        }
        Image(painterResource(iconId), contentDescription = null)
    },
    modifier = modifier.semantics(mergeDescendants = true) {
        // Only not_pageable and at_risk get a spoken state, since their icon has no content
        // description of its own.
        stateDescription = when (readinessStatus) {
            ReadinessStatus.pageable,
            ReadinessStatus.UNKNOWN__ -> ""
            ReadinessStatus.not_pageable,
            ReadinessStatus.at_risk -> {
                "Warning"
            }
        }
    },
    headline = headline,
    subhead = subhead,
    onClick = onClick,
    actionIcon = actionIcon,
    contentPadding = contentPadding
)

/**
 * Represents a tile in a list with a leading icon, trailing icon and text content.
 *
 * @param leadingIcon Represents the prefix for the tile with the readiness status represented.
 * @param headline The headline to be displayed on the tile.
 * @param modifier [Modifier] to be applied.
 * @param subhead The text to be displayed on the tile to furnish headline.
 * @param onClick To be called when the tile is being pressed
 * @param actionIcon Represents the suffix for the tile with the action identifiable.
 * @param contentPadding [PaddingValues] with padding surrounding the tile content.
 */
@Composable
fun Tile(
    leadingIcon: @Composable () -> Unit,
    headline: String,
    modifier: Modifier = Modifier,
    subhead: String? = null,
    onClick: (() -> Unit)? = null,
    actionIcon: (@Composable () -> Unit)? = null,
    contentPadding: PaddingValues = TileDefaults.ContentPadding
) = Tile(
    modifier = modifier,
    action = onClick,
    actionIcon = actionIcon,
    contentPadding = contentPadding,
    leadingIcon = leadingIcon
) {
    // Weight 1 lets the text fill the width left over in the row, which pushes the action icon to
    // the trailing edge.
    ReadinessTileTextContent(
        headline,
        Modifier.weight(1f), subhead
    )
}

/**
 * Text content of a readiness tile: a headline and an optional subhead.
 *
 * @param headline The headline to be displayed on the tile.
 * @param modifier [Modifier] to be applied.
 * @param subhead The text to be displayed on the tile to furnish headline.
 */
@Composable
fun ReadinessTileTextContent(
    headline: String,
    modifier: Modifier = Modifier,
    subhead: String? = null
) = Column(
    modifier,
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.Start
) {
    // The headline is cut off after two lines, so long text cannot grow the tile without bound.
    Text(
        text = headline,
        maxLines = 2,
        style = MaterialTheme.typography.h3
    )
    // A null subhead leaves only the headline, which the centered column keeps vertically
    // centered.
    if (subhead != null) {
        Text(
            text = subhead,
            maxLines = 2,
            style = MaterialTheme.typography.subtitle2
        )
    }
}

/**
 * Base composable to draw a Tile.
 *
 * @param leadingIcon Represents the prefix for the tile with the readiness status represented.
 * @param modifier [Modifier] to be applied.
 * @param action To be called when the tile is being pressed
 * @param actionIcon Represents the suffix for the tile with the action identifiable.
 * @param contentPadding [PaddingValues] with padding surrounding the tile content.
 * @param containerColor Optional color for the container of this tile.
 * @param contentColor Optional color for content of the tile.
 * @param border [BorderStroke] for drawing a border around the tile.
 * @param content [Composable] row content.
 */
@Composable
fun Tile(
    leadingIcon: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    action: (() -> Unit)? = null,
    actionIcon: (@Composable () -> Unit)? = null,
    contentPadding: PaddingValues = TileDefaults.ContentPadding,
    containerColor: Color = MaterialTheme.colors.surface,
    contentColor: Color = contentColorFor(containerColor),
    border: BorderStroke? = null,
    content: @Composable RowScope.() -> Unit
) {
    // Taps go through this debouncer instead of calling action directly, so a repeated tap is
    // handled by processEvent rather than reaching the caller each time.
    val debouncer = ComposeDebouncer.get()
    Card(
        modifier = modifier.clickable(enabled = action != null) {
            debouncer.processEvent {
                action?.invoke()
            }
        }.semantics {
            // Only a tile that can be pressed is announced as a button, so a tile without an
            // action reads as plain content.
            if (action != null) {
                role = Role.Button
            }
        },
        backgroundColor = containerColor,
        contentColor = contentColor,
        border = border
    ) {
        // The minimum size is applied outside the padding, so contentPadding counts toward
        // minWidth and minHeight.
        Row(
            modifier = Modifier
                .defaultMinSize(
                    minWidth = TileDefaults.MinWidth,
                    minHeight = TileDefaults.MinHeight
                )
                .padding(contentPadding),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Slot order is fixed as leading icon, content, then action icon, with 16dp between
            // each.
            leadingIcon()
            content()
            // An actionIcon is dropped when there is no action, so a tile never shows a control
            // that does nothing.
            if (action != null && actionIcon != null) {
                actionIcon()
            }
        }
    }
}

@Preview
@Composable
private fun NoSubtextReadinessTilePreview() {
    PagingTheme {
        Tile(
            readinessStatus = ReadinessStatus.pageable,
            headline = "Pagable"
        )
    }
}

/**
 * This preview sets both onClick and actionIcon, because the action icon is shown only when both
 * are present.
 */
@Preview
@Composable
private fun LongTextReadinessTileWithActionPreview() {
    PagingTheme {
        Tile(
            readinessStatus = ReadinessStatus.at_risk,
            headline = "Trigger settings are conflicting",
            subhead = "We couldn't connect to the AWS Event Bridge. To return pages to this device please update your settings.",
            onClick = {},
            actionIcon = {
                Button(onClick = {}) {
                    Text("Fix It")
                }
            }
        )
    }
}
