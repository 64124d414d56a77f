/*
 * Holds reusable composable slot lambdas for a time and date picker: an edit icon described by the
 * toggle string, and cancel and ok labels drawn in the theme's onSurface colour. Each lambda is a
 * var, so it can be reassigned, and those with a RowScope receiver can only be invoked inside a
 * Row.
 */
package com.amazon.sos.util

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.amazon.sos.R

object `ComposableSingletons$TimeAndDatePickerKt` {
    internal var lambda_1: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Edit,
            contentDescription = stringResource(R.string.time_picker_toggle_description)
        )
    }

    internal var lambda_2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.cancel),
            color = MaterialTheme.colorScheme.onSurface
        )
    }

    internal var lambda_3: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.ok),
            color = MaterialTheme.colorScheme.onSurface
        )
    }

    /**
     * Renders the same cancel text as lambda_2, kept as a separate slot.
     */
    internal var lambda_4: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.cancel),
            color = MaterialTheme.colorScheme.onSurface
        )
    }

    internal var lambda_5: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.ok),
            color = MaterialTheme.colorScheme.onSurface
        )
    }
}
