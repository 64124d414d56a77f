/*
 * Shows the play-again caption in the pixeloid font, with its text and color read from app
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
fun RowScope.PlayAgainButtonText() {
    Text(
        text = stringResource(R.string.play_again),
        color = colorResource(id = R.color.buttonText),
        style = TextStyle(
            fontFamily = FontFamily(Font(R.font.pixeloid)),
        )
    )
}
