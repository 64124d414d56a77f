/*
 * Blocks user swipes on a horizontal pager through a nested-scroll connection that consumes
 * horizontal motion before the pager receives it. When disabled is false, the modifier chain is
 * returned unchanged.
 */
package com.amazon.sos.page_details

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.Velocity

// Takes every horizontal scroll and fling before the pager below it sees them; vertical ones pass.
private val HorizontalScrollConsumer = object : NestedScrollConnection {
    // Returning the offset with y zeroed reports all of x, and none of y, as consumed by this
    // parent.
    override fun onPreScroll(available: Offset, source: NestedScrollSource) = available.copy(y = 0f)
    // The same split for flings, so a horizontal fling cannot carry the pager either.
    override suspend fun onPreFling(available: Velocity) = available.copy(y = 0f)
}

/** While [disabled], the pager this modifies can't be swiped sideways by the user. */
fun Modifier.disabledHorizontalPointerInputScroll(disabled: Boolean = true) =
    if (disabled) this.nestedScroll(HorizontalScrollConsumer) else this
