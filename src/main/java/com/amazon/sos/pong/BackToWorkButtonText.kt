/*
 * Shows the back-to-work caption in the pixeloid font, with its text and color read from app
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
 * As a RowScope extension it can only be called inside Row-scoped content, such as a Material
 * Button's content lambda.
 */
@Composable
fun RowScope.BackToWorkButtonText() {
    Text(
        text = stringResource(R.string.back_to_work),
        color = colorResource(id = R.color.buttonText),
        style = TextStyle(
            fontFamily = FontFamily(Font(R.font.pixeloid)),
        )
    )
}
