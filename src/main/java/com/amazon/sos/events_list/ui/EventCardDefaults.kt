/*
 * Holds fixed layout values for event cards: 4dp start padding, 16dp end padding, 16dp top and
 * bottom padding, and minimum width and height.
 */
package com.amazon.sos.events_list.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object EventCardDefaults {
    private val EventCardStartPadding: Dp = 4.dp
    private val EventCardEndPadding: Dp = 16.dp
    private val ButtonVerticalPadding: Dp = 16.dp

    val contentPadding = PaddingValues(start = EventCardStartPadding, top = ButtonVerticalPadding, end = EventCardEndPadding, bottom = ButtonVerticalPadding)
    val minWidth: Dp = 64.dp
    val minHeight: Dp = 36.dp
}
