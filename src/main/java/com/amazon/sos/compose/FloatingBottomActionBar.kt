/*
 * Pins an elevated surface to the bottom of a full-size column and stacks the caller's content
 * inside it with padding and spacing. After layout, the surface reports its measured height in dp
 * through onHeightChanged. The caller's modifier goes on the surface, not on the outer column.
 * Semantics make the surface a traversal group with index 1f, so screen readers reach it after
 * siblings that keep the default index of 0f.
 */
package com.amazon.sos.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun FloatingBottomActionBar(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 32.dp),
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(8.dp),
    onHeightChanged: (Dp) -> Unit = {},
    content: @Composable ColumnScope.() -> Unit = {}
) {
    val density = LocalDensity.current
    // The outer column fills all available space and arranges to the bottom, so the surface sits
    // at the bottom edge whatever its own height.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Bottom
    ) {
        Surface(
            modifier = modifier
                .onGloballyPositioned { coords ->
                    // convert Px -> Dp
                    val h = with(density) { coords.size.height.toDp() }
                    // This runs whenever the surface is positioned, so it can fire again with an
                    // unchanged height.
                    onHeightChanged(h)
                }.semantics(mergeDescendants = false) {
                    isTraversalGroup = true
                    traversalIndex = 1f
                },
            elevation = 3.dp
        ) {
            Column(
                modifier = Modifier.padding(contentPadding),
                verticalArrangement = verticalArrangement
            ) {
                content()
            }
        }
    }
}
