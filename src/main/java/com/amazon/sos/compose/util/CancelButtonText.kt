/*
 * Renders the localized cancel label in the app's buttonText color; as a RowScope extension it
 * fits inside row content such as a button's.
 */
package com.amazon.sos.compose.util

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.amazon.sos.R

@Composable
fun RowScope.CancelButtonText() {
    Text(
        text = stringResource(R.string.cancel),
        color = colorResource(R.color.buttonText)
    )
}
