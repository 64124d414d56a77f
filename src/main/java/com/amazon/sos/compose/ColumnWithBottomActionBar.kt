/*
 * Lays out a screen as two columns stacked inside a full-size column. The caller's content fills
 * whatever height the action bar leaves, and the bar sits below it.
 */
package com.amazon.sos.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Content that takes the space it needs (the modifier may make it scroll), with an action bar
 * kept at the bottom of the screen under it.
 */
@Composable
fun ColumnWithBottomActionBar(
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    bottomActionBarContent: @Composable ColumnScope.() -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(Modifier.fillMaxSize()) {
        // weight(1f) comes before the caller's modifier, so the content column is sized to the
        // leftover height first. A verticalScroll passed in then scrolls within that height
        // instead of pushing the bar off screen.
        Column(modifier = Modifier.weight(1f).then(modifier), verticalArrangement = verticalArrangement, content = content)
        // The bar spans the full width, with 16dp padding on every side and 8dp between its
        // children, such as two stacked buttons.
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            content = bottomActionBarContent,
        )
    }
}
