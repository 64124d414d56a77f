/*
 * Holds fixed sizing and border values for chips. The border is a composable getter because its
 * color comes from the current theme.
 */
package com.amazon.sos.events_list.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object ChipDefaults {
    private const val OutlinedBorderOpacity: Float = 0.12f
    private val ChipHorizontalPadding: Dp = 12.dp
    private val ChipVerticalPadding: Dp = 4.dp

    val minHeight: Dp = 32.dp
    /**
     * Gives 12dp on the start and end and 4dp on the top and bottom.
     */
    val contentPadding = PaddingValues(ChipHorizontalPadding, ChipVerticalPadding, ChipHorizontalPadding, ChipVerticalPadding)

    private val OutlinedBorderSize: Dp = 1.dp

    val outlinedBorder: BorderStroke
        /**
         * Recomputed on every read inside composition, so it follows theme changes; it is the
         * onSurface color at 12% alpha.
         */
        @Composable get() = BorderStroke(
            width = OutlinedBorderSize,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = OutlinedBorderOpacity),
        )
}
