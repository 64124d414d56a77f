/*
 * Shows the easy difficulty label in the pixeloid font, with its text and color read from app
 * resources.
 */
package com.amazon.sos.pong

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.amazon.sos.R

@Composable
fun RowScope.EasyLabel() {
    Text(
        text = stringResource(R.string.easy),
        color = colorResource(id = R.color.labels),
        style = TextStyle(
            fontFamily = FontFamily(Font(R.font.pixeloid)),
        )
    )
}
