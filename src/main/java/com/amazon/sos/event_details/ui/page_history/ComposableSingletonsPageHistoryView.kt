/*
 * Defines the parts of the page history top bar as top-level composable lambda values: a one-line
 * title from the page_history string, cut off with an ellipsis when too long, a BackButton with no
 * callback as the navigation icon, and an empty actions slot, which pageHistoryTopBar puts
 * together into a TopAppBar. Two spacer items, 4 dp and 64 dp tall, are provided for lazy lists.
 */
package com.amazon.sos.event_details.ui.page_history

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.typog
import com.amazon.sos.compose.util.BackButton

internal val pageHistoryTitle: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.page_history),
        style = typog.h1,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

internal val pageHistoryNavigationIcon: @Composable () -> Unit = {
    BackButton()
}

// No actions in the top bar
internal val pageHistoryActions: @Composable RowScope.() -> Unit = {
}

/**
 * The opt-in is required because TopAppBar is marked experimental in Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal val pageHistoryTopBar: @Composable () -> Unit = {
    TopAppBar(
        title = pageHistoryTitle,
        navigationIcon = pageHistoryNavigationIcon,
        actions = pageHistoryActions,
    )
}

internal val smallSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(4.dp))
}

internal val largeSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(64.dp))
}
