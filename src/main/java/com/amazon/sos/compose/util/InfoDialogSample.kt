/*
 * Sample that calls InfoDialog with an empty lambda, a question string and a multi-line answer
 * string.
 */
package com.amazon.sos.compose.util

import androidx.compose.runtime.Composable

@Composable
fun InfoDialogSample() {
    // The newlines and leading spaces put each channel on its own indented line.
    InfoDialog({}, "What is a paging channel?", "A paging channel is how you receive critical notifications. There are a few different available paging channels, including but not limited to: \n" +
            "   SMS (texts), \n" +
            "   Voice (phone calls)\n" +
            "   Push (paging app notifications). "
    )
}
