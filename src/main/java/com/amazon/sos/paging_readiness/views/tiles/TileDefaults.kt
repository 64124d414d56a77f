/*
 * Shared spacing and minimum size values for tiles: 8dp padding, 64-by-48dp minimum.
 */
package com.amazon.sos.paging_readiness.views.tiles

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

object TileDefaults {
    val ContentPadding = PaddingValues(8.dp)
    val MinWidth = 64.dp
    val MinHeight = 48.dp
}
