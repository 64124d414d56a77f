/*
 * Shows Android's built-in localized cancel string, typed as a RowScope lambda to fit button
 * content slots.
 */
package com.amazon.sos.event_details.ui.holds

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

val ActiveHoldsWarningDialogCancelLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(android.R.string.cancel))
}
