/*
 * Holds one shared composable lambda that renders a shown snackbar.
 */
package com.amazon.sos.snackbar

import androidx.compose.runtime.Composable

object `ComposableSingletons$SnackbarKt` {
    internal val `lambda-1`: @Composable (SnackbarState.Show) -> Unit = { Snackbar(it) }
}
