/*
 * Defines default content padding plus minimum tile width and height values.
 */
package com.amazon.sos.paging_readiness.views

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

object TileDefaults {
    val ContentPadding = PaddingValues(8.dp)
    val MinWidth = 64.dp
    val MinHeight = 48.dp
}
