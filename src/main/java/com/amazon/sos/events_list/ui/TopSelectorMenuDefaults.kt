/*
 * Supplies a fixed 4 dp horizontal content padding for the top selector menu through a read-only
 * property.
 */
package com.amazon.sos.events_list.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

object TopSelectorMenuDefaults {
    private val SelectorMenuHorizontalPadding = 4.dp
    private val ContentPadding =
        PaddingValues(horizontal = SelectorMenuHorizontalPadding)

    val contentPadding: PaddingValues
        get() = ContentPadding
}
