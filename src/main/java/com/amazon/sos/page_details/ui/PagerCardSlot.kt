/*
 * Wraps `PagerCardContent` in a `Card`. It is typed as a composable extension on
 * `AnimatedVisibilityScope`, so it can be passed where animated-visibility content is expected.
 * The six constructor values pass through to the content unchanged, and a new content object is
 * built on every composition.
 */
package com.amazon.sos.page_details.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.amazon.sos.domain.PageUi
import com.amazon.sos.paging_readiness.util.ComposeDebouncer
import kotlin.jvm.internal.Ref

private class PagerCardSlot(
    private val editedStatus: MutableState<String>,
    private val editedSeverity: MutableState<String>,
    private val composeDebouncer: ComposeDebouncer,
    private val justSaved: MutableState<Boolean>,
    private val refreshing: MutableState<Boolean>,
    private val currentlyViewedPage: Ref.ObjectRef<PageUi>
): @Composable (AnimatedVisibilityScope.() -> Unit) {
    @Composable
    override fun AnimatedVisibilityScope.invoke() {
        // The clip comes before the padding, so the rounded shape applies to the outer bounds.
        // Only the top corners are rounded (16dp), and the bottom stays square.
        Card(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp))
                .padding(horizontal = 16.dp),
            elevation = 5.dp,
            content = PagerCardContent(editedStatus, editedSeverity, composeDebouncer, justSaved, refreshing, currentlyViewedPage)
        )
    }
}
