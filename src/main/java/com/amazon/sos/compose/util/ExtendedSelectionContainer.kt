/*
 * Wraps Compose's SelectionContainer so that selected text uses the app's link color, provided
 * through LocalTextSelectionColors: solid for the drag handles and at 40% alpha for the highlight.
 */
package com.amazon.sos.compose.util

import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.amazon.sos.R

@Composable
fun SelectionContainer(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    val colors = TextSelectionColors(
        handleColor = colorResource(id = R.color.link),
        backgroundColor = colorResource(id = R.color.link).copy(alpha = 0.4f)
    )
    CompositionLocalProvider(LocalTextSelectionColors provides colors) {
        // Fully qualified because this function has the same name, and an unqualified call would
        // recurse into itself.
        androidx.compose.foundation.text.selection.SelectionContainer(modifier, content)
    }
}
