/*
 * Supplies the device edit screen's Material 3 top app bar as reusable composable lambdas: a small
 * headline title from the channels string, a back button as the navigation icon, and an info
 * button whose two texts come from string resources. The last lambda passes the first three into
 * TopAppBar. TopAppBar is marked experimental, so the object opts in.
 */
package com.amazon.sos.sos_profile.views.devices

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.amazon.sos.R
import com.amazon.sos.compose.util.BackButton
import com.amazon.sos.compose.util.InfoButton

@OptIn(ExperimentalMaterial3Api::class)
internal object `ComposableSingletons$DeviceEditViewKt` {
    internal val lambda_1: @Composable () -> Unit = {
        Text(
            text = stringResource(R
                .string
                .channels),
            style = MaterialTheme.typography.headlineSmall
        )
    }

    internal val lambda_2: @Composable () -> Unit = {
        BackButton()
    }

    /**
     * TopAppBar runs its actions slot inside a row, so this lambda has a RowScope receiver.
     */
    internal val lambda_3: @Composable RowScope.() -> Unit = {
        InfoButton(
            stringResource(R.string.paging_channels),
            stringResource(R.string.channels_info)
        )
    }

    // Top bar of the device edit screen, built from the three lambdas above
    internal val lambda_4: @Composable () -> Unit = {
        TopAppBar(
            title = lambda_1,
            navigationIcon = lambda_2,
            actions = lambda_3
        )
    }
}
