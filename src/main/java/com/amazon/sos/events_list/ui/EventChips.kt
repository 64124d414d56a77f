/*
 * Lays out an event item's chips in a wrapping row and renders each one with a dimmed content
 * color. When the item has no chips, nothing is emitted at all: no Row and no "eventChips" test
 * tag.
 */
package com.amazon.sos.events_list.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.google.accompanist.flowlayout.FlowRow

@Composable
fun EventChips(eventListItem: EventListItem, modifier: Modifier = Modifier) {
    if (eventListItem.chips.isNotEmpty()) {
        Row(
            modifier = modifier.testTag("eventChips"),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Chips wrap onto new lines when the width runs out, with 8dp between chips on a line
            // and 4dp between lines.
            FlowRow(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth(fraction = 1f),
                mainAxisSpacing = 8.dp,
                crossAxisSpacing = 4.dp
            ) {
                eventListItem.chips.forEach { chip ->
                    // Re-provides the current content color with reduced alpha for the chip.
                    with(LocalContentColor.current) {
                        CompositionLocalProvider(LocalContentColor provides this.copy(alpha = 0.7f)) {
                            chip.Render()
                        }
                    }
                }
            }
        }
    }
}
