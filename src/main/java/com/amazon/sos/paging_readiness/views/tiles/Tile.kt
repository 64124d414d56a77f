/*
 * Draws readiness tiles as Material 3 cards through three layered Tile overloads. The status
 * overload maps a ReadinessStatus to a drawable and an accessibility state description. It then
 * calls the headline overload, which wraps SimpleTileTextContent and calls the card overload. The
 * card overload lays out one row: leading icon, content, then an optional action icon. The
 * previews render the headline overload inside PagingTheme.
 */
package com.amazon.sos.paging_readiness.views.tiles

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Link
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.compose.util.modifiers.conditionalClickable
import com.amazon.sos.paging_readiness.util.ComposeDebouncer
import com.amazon.sos.paging_readiness.util.get
import com.amazon.sos.type.ReadinessStatus

/**
 * Readiness Tile. For list of possible readiness issues.
 */
@Composable
fun Tile(
    readinessStatus: ReadinessStatus,
    headline: String,
    modifier: Modifier = Modifier,
    subhead: String? = null,
    action: (() -> Unit)? = null,
    actionIcon: @Composable (() -> Unit)? = null,
    contentPadding: PaddingValues = TileDefaults.ContentPadding
) {
    // This is an exhaustive when over the four enum constants, so a new ReadinessStatus value
    // stops compilation until it gets an icon. not_pageable and at_risk share the warning
    // drawable; for example, at_risk yields ic_warning_24 and UNKNOWN__ yields the info drawable.
    val iconId = when (readinessStatus) {
        ReadinessStatus.pageable -> com.amazon.sos.R.drawable.ic_baseline_check_circle_24
        ReadinessStatus.not_pageable -> com.amazon.sos.R.drawable.ic_warning_24
        ReadinessStatus.at_risk -> com.amazon.sos.R.drawable.ic_warning_24
        ReadinessStatus.UNKNOWN__ -> com.amazon.sos.R.drawable.ic_baseline_info_24
    }
    // The image has a null contentDescription. The status therefore reaches accessibility services
    // only through the stateDescription set below, and mergeDescendants folds the whole tile into
    // one semantics node.
    Tile(
        leadingIcon = {
            Image(painter = painterResource(id = iconId), contentDescription = null)
        },
        headline = headline,
        modifier = modifier.semantics(mergeDescendants = true) {
            // Both not_pageable and at_risk produce "Warning". The pageable and UNKNOWN__ cases
            // set an empty string.
            stateDescription = when (readinessStatus) {
                ReadinessStatus.pageable -> {
                    ""
                }
                ReadinessStatus.not_pageable -> {
                    "Warning"
                }
                ReadinessStatus.at_risk -> {
                    "Warning"
                }
                ReadinessStatus.UNKNOWN__ -> {
                    ""
                }
            }
        },
        subhead = subhead,
        action = action,
        actionIcon = actionIcon,
        contentPadding = contentPadding
    )
}

/**
 * Builds a text tile from a headline and an optional subhead on top of the card overload below.
 */
@Composable
fun Tile(
    leadingIcon: @Composable () -> Unit,
    headline: String,
    modifier: Modifier = Modifier,
    subhead: String? = null,
    action: (() -> Unit)? = null,
    actionIcon: @Composable (() -> Unit)? = null,
    contentPadding: PaddingValues = TileDefaults.ContentPadding
) {
    // This overload does not forward containerColor, contentColor or border, so those stay at the
    // card overload's defaults.
    Tile(
        leadingIcon = leadingIcon,
        modifier = modifier,
        action = action,
        actionIcon = actionIcon,
        contentPadding = contentPadding
    ) {
        // Modifier.weight(1f) works here because the trailing lambda runs in RowScope. The text
        // column takes all width left after the icons, which pushes the action icon to the
        // trailing edge.
        SimpleTileTextContent(
            headline,
            Modifier.weight(1f),
            subhead
        )
    }
}

/**
 * Stacks a headline over an optional subhead, both left-aligned.
 */
@Composable
fun SimpleTileTextContent(
    headline: String,
    modifier: Modifier = Modifier,
    subhead: String? = null
) {
    // With vertical centering, a tile without a subhead keeps its headline in the middle of the
    // row height.
    Column(
        modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // A headline longer than two lines is cut off after the second line. The long-text
        // previews show this case.
        Text(
            text = headline,
            maxLines = 2,
            style = MaterialTheme.typography.bodyLarge
        )
        // When subhead is null, no second Text is emitted at all.
        if (subhead != null) {
            Text(
                text = subhead,
                maxLines = 2,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

/**
 * Card-based tile with a leading icon, custom row content and an optional action icon.
 */
@Composable
fun Tile(
    leadingIcon: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    action: (() -> Unit)? = null,
    actionIcon: @Composable (() -> Unit)? = null,
    contentPadding: PaddingValues = TileDefaults.ContentPadding,
    containerColor: Color = MaterialTheme.colorScheme.surface,
    contentColor: Color = contentColorFor(containerColor),
    border: BorderStroke? = null,
    content: @Composable RowScope.() -> Unit
) {
    // The default card colors are copied with only the container and content colors replaced.
    // contentColor defaults to contentColorFor(containerColor), so a caller passing only
    // containerColor still gets a matching content color when it is a theme color. The action and
    // the debouncer returned by ComposeDebouncer.get() are passed to conditionalClickable.
    Card(
        modifier
            .conditionalClickable(action, ComposeDebouncer.get()),
        colors = CardDefaults.cardColors().copy(
            containerColor = containerColor,
            contentColor = contentColor
        ),
        border = border
    ) {
        // defaultMinSize comes before padding, so the minimum width and height include the
        // padding, and content can still grow the row beyond them.
        Row(
            modifier = Modifier
                .defaultMinSize(
                    minWidth = TileDefaults.MinWidth,
                    minHeight = TileDefaults.MinHeight
                )
                .padding(contentPadding),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Children appear in a fixed order, separated by 16dp gaps: leading icon, caller
            // content, action icon.
            leadingIcon()

            content()

            // The action icon is drawn only when both an action and an icon are given. An action
            // without an icon still goes to conditionalClickable.
            if (action != null && actionIcon != null) {
                actionIcon()
            }
        }
    }
}

/**
 * Preview with a subhead of null, so only the headline line appears.
 */
@Preview
@Composable
fun NoSubtextReadinessTilePreview() {
    PagingTheme {
        // The Link icon is the action icon, and an empty action lambda lets it render.
        Tile(
            leadingIcon = {
                Image(
                    painter = painterResource(id = com.amazon.sos.R.drawable.ic_warning_24),
                    contentDescription = "Chain Icon"
                )
            },
            headline = "My Groups",
            modifier = Modifier,
            subhead = null,
            action = {},
            actionIcon = {
                Icon(
                    imageVector = Icons.Filled.Link,
                    contentDescription = "Chain Logo"
                )
            }
        )
    }
}

@Preview
@Composable
fun LongTextReadinessTileWithActionPreview() {
    PagingTheme {
        // This headline exceeds two lines and shows the truncation in SimpleTileTextContent.
        Tile(
            leadingIcon = {
                Image(
                    painter = painterResource(id = com.amazon.sos.R.drawable.ic_warning_24),
                    contentDescription = "Chain Icon"
                )
            },
            headline = "Scheduled system maintenance will interfere with your ability to receive pages. " +
                "So sorry for the inconvenience. Please come back soon.",
            modifier = Modifier,
            subhead = null,
            action = {},
            actionIcon = {
                Icon(
                    imageVector = Icons.Filled.Link,
                    contentDescription = "Chain Logo"
                )
            }
        )
    }
}

@Preview
@Composable
fun WithBackground() {
    PagingTheme {
        // Uses the same arguments as the long-text preview above.
        Tile(
            leadingIcon = {
                Image(
                    painter = painterResource(id = com.amazon.sos.R.drawable.ic_warning_24),
                    contentDescription = "Chain Icon"
                )
            },
            headline = "Scheduled system maintenance will interfere with your ability to receive pages. " +
                "So sorry for the inconvenience. Please come back soon.",
            modifier = Modifier,
            subhead = null,
            action = {},
            actionIcon = {
                Icon(
                    imageVector = Icons.Filled.Link,
                    contentDescription = "Chain Logo"
                )
            }
        )
    }
}
