/*
 * Shows the normal difficulty label in the pixeloid font, with its text and color read from app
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

/**
 * The RowScope receiver limits calls to Row-scoped content, where the text becomes one item laid
 * out in that row.
 */
@Composable
fun RowScope.NormalLabel() {
    Text(
        text = stringResource(R.string.normal),
        color = colorResource(id = R.color.labels),
        style = TextStyle(
            fontFamily = FontFamily(Font(R.font.pixeloid)),
        )
    )
}
