/*
 * Wraps content in a Box that calls onRefresh when the user pulls down, and draws the Material 3
 * refresh indicator centered at the top. The caller owns isRefreshing: the same flag drives both
 * the gesture modifier and the indicator, so it must be set true while the refresh runs and false
 * when it ends.
 */
package com.amazon.sos.compose.util

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.pullToRefresh
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PullToRefreshBox(
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentAlignment: Alignment = Alignment.TopStart,
    content: @Composable BoxScope.() -> Unit,
) {
    // One state object is shared by the pull gesture and the indicator, so the indicator follows
    // the pull distance.
    val state = rememberPullToRefreshState()
    @Suppress("ktlint:standard:trailing-comma-on-call-site")
    Box(
        modifier = modifier
            .pullToRefresh(
                isRefreshing = isRefreshing,
                state = state,
                enabled = enabled,
                onRefresh =
                onRefresh,
            ),
        contentAlignment = contentAlignment,
    ) {
        // Content is emitted before the indicator, so the indicator is drawn over it.
        content()
        @Suppress("ktlint:standard:trailing-comma-on-call-site")
        PullToRefreshDefaults.Indicator(
            state = state,
            isRefreshing = isRefreshing,
            modifier = Modifier.align(Alignment.TopCenter),
        )
    }
}
