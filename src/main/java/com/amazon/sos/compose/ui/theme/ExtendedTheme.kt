/*
 * Gives composable code the ExtendedColors that LocalExtendedColors currently provides at the call
 * site.
 */
package com.amazon.sos.compose.ui.theme

import androidx.compose.runtime.Composable

object ExtendedTheme {
    val colors: ExtendedColors
        @Composable
        get() = LocalExtendedColors.current
}
