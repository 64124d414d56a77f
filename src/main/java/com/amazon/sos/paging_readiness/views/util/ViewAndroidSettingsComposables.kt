/*
 * Defines the shared Open settings button: a Material button with a padded settings icon and a
 * fixed-size label. The click is passed through, so each screen decides which settings to open.
 */
package com.amazon.sos.paging_readiness.views.util

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.amazon.sos.R

/**
 * A button that opens a system settings screen: a settings icon and the "Open settings" label.
 */
@Composable
fun OpenSettingsButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    Button(onClick = onClick, modifier = modifier) {
        // Decorative icon: contentDescription is null because the label next to it already
        // describes the button.
        Icon(
            painter = painterResource(R.drawable.ic_baseline_settings_24),
            contentDescription = null, modifier = Modifier.padding(8.dp)
        )
        // The label uses a fixed 18 sp size and the bundled regular font, not a theme text style.
        Text(
            stringResource(R.string.open_settings), style = TextStyle(
                fontSize = 18.sp,
                fontFamily = FontFamily(Font(R.font.amazon_ember_rg))
            )
        )
    }
}
