/*
 * Renders small labelled pills for the events list with Compose Material 3. Chip draws a flat
 * Surface around a padded Row. OutlinedChip is Chip with a required border. ChipData.Render gets
 * colors from the data's ChipStyle through getColors and fills a chip with an optional icon, then
 * the text.
 */
package com.amazon.sos.events_list.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.amazon.sos.compose.ui.theme.PagingTheme

/**
 * Chip implementation
 * Key visual characteristics:
 * - Theme shape corners
 * - Optional border
 * - No elevation
 */

@Composable
fun Chip(
    modifier: Modifier = Modifier,
    shape: Shape = MaterialTheme.shapes.small,
    color: Color = MaterialTheme.colorScheme.surface,
    border: BorderStroke? = null,
    contentColor: Color = contentColorFor(color),
    contentPadding: PaddingValues = ChipDefaults.contentPadding,
    content: @Composable RowScope.() -> Unit
) {
    // contentColor defaults to contentColorFor(color), so a caller that changes only color still
    // gets matching text. Both elevations are zero, so there is no tonal tint and no shadow.
    Surface(
        modifier = modifier,
        shape = shape,
        color = color,
        contentColor = contentColor,
        // No elevation for clean look
        tonalElevation = 0.dp,
        shadowElevation = 0.dp,
        // Optional border
        border = border
    ) {
        // Icon and Text read LocalContentColor, so they pick up contentColor without being given a
        // color.
        CompositionLocalProvider(LocalContentColor provides contentColor) {
            // The padding sits inside the Surface, so the shape and border enclose it.
            Row(
                modifier = Modifier.padding(contentPadding),
                content = content
            )
        }
    }
}

/**
 * Forwards everything to Chip, but the border is non-null and defaults to
 * ChipDefaults.outlinedBorder, and the shape defaults to medium instead of small.
 */
@Composable
fun OutlinedChip(
    modifier: Modifier = Modifier,
    shape: Shape = MaterialTheme.shapes.medium,
    border: BorderStroke = ChipDefaults.outlinedBorder,
    color: Color = MaterialTheme.colorScheme.surface,
    contentColor: Color = contentColorFor(color),
    contentPadding: PaddingValues = ChipDefaults.contentPadding,
    content: @Composable RowScope.() -> Unit
) {
    Chip(
        modifier = modifier,
        shape = shape,
        color = color,
        border = border,
        contentColor = contentColor,
        contentPadding = contentPadding,
        content = content
    )
}

/**
 * Returns the container color first and the border color second. Warning and Error share the error
 * colors, Info and Success share the primary colors, and Default is surface with onSurface at 12%
 * alpha.
 */
@Composable
fun ChipStyle.getColors(): Pair<Color, Color> = when (this) {
    ChipStyle.Warning -> MaterialTheme.colorScheme.errorContainer to MaterialTheme.colorScheme.error
    ChipStyle.Error -> MaterialTheme.colorScheme.errorContainer to MaterialTheme.colorScheme.error
    ChipStyle.Info, ChipStyle.Success -> MaterialTheme.colorScheme.primaryContainer to MaterialTheme.colorScheme.primary
    ChipStyle.Default -> MaterialTheme.colorScheme.surface to MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f)
}

@Composable
fun ChipData.Render(modifier: Modifier = Modifier) {
    val (containerColor, borderColor) = style.getColors()

    // Default keeps Chip's own defaults of a surface background and no border, so its pair from
    // getColors goes unused. Every other style gets containerColor and a 1 dp borderColor border.
    when (style) {
        ChipStyle.Default -> Chip(
            modifier = modifier
        ) {
            // With a null iconId, neither the icon nor the spacer is emitted. A present icon is
            // decorative, with no content description, and is 16 dp wide with a 4 dp gap before
            // the text.
            iconId?.let {
                Icon(
                    painter = painterResource(it),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
                Spacer(modifier = Modifier.width(4.dp))
            }
            Text(text = text)
        }

        else -> Chip(
            modifier = modifier,
            color = containerColor,
            border = BorderStroke(1.dp, borderColor)
        ) {
            // Same icon-then-text layout as the Default branch, drawn on the style colors.
            iconId?.let {
                Icon(
                    painter = painterResource(it),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
                Spacer(modifier = Modifier.width(4.dp))
            }
            Text(text = text)
        }
    }
}

@Preview
@Composable
fun PreviewTextChip() {
    PagingTheme {
        Surface {
            // Renders every chip of the default incident inside the app theme.
            EventListItemDefaults.DEFAULT_INCIDENT.chips.forEach { chipData ->
                chipData.Render()
            }
        }
    }
}

@Preview
@Composable
fun PreviewShortTextChip() {
    PagingTheme {
        Surface {
            EventListItemDefaults.DEFAULT_INCIDENT.chips.forEach { chipData ->
                chipData.Render()
            }
        }
    }
}
