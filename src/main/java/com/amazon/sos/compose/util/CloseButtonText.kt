/*
 * Renders the localized close label in the Material 2 theme's secondary color, callable only
 * inside RowScope content such as a button's.
 */
package com.amazon.sos.compose.util

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.amazon.sos.R

@Composable
fun RowScope.CloseButtonText() {
    Text(
        text = stringResource(R.string.close_text),
        color = MaterialTheme.colors.secondary
    )
}
