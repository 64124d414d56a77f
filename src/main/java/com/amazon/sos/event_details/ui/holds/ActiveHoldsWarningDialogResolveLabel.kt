/*
 * Shows the app's own resolve string resource, localized per device, typed as a RowScope lambda
 * for button content slots.
 */
package com.amazon.sos.event_details.ui.holds

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.amazon.sos.R

val ActiveHoldsWarningDialogResolveLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.resolve))
}
