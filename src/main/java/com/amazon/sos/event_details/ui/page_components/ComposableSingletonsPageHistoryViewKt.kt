/*
 * Holds composable lambdas for a page-history top app bar and two list spacers. lambda_4 builds
 * the bar from lambda_1 (title), lambda_2 (back button) and lambda_3 (empty actions row), reading
 * those vars each time it runs, so reassigning any of them changes the bar. lambda_5 and lambda_6
 * add 4 dp and 64 dp of vertical space inside lazy list items.
 */
package com.amazon.sos.event_details.ui.page_components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.amazon.sos.R
import com.amazon.sos.compose.util.BackButton

object `ComposableSingletons$PageHistoryViewKt` {
    /**
     * With maxLines = 1 and Ellipsis, a long title is cut short with an ellipsis instead of
     * wrapping inside the bar.
     */
    internal var lambda_1: @Composable () -> Unit = {
        Text(
            stringResource(R.string.page_history),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.headlineSmall
        )
    }

    internal var lambda_2: @Composable () -> Unit = {
        BackButton()
    }

    // The top bar has no actions
    internal var lambda_3: @Composable RowScope.() -> Unit = {
    }

    internal var lambda_4: @Composable () -> Unit = {
        TopAppBar(
            title = lambda_1,
            navigationIcon = lambda_2,
            actions = lambda_3
        )
    }

    internal var lambda_5: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(4.dp))
    }

    internal var lambda_6: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(64.dp))
    }
}
