/*
 * Holds four composable lambdas as object fields, created once; each only calls one of the
 * numbered ComposableSingletonsVisualModeSelection functions.
 */
package com.amazon.sos.profile.views

import androidx.compose.runtime.Composable

/**
 * Cached composable lambdas of the visual mode screen: the top bar's title and back button, the
 * bar itself and the preview content.
 */
object ComposableSingletonsVisualModeSelectionKt {
    internal val lambda_1: @Composable () -> Unit = { ComposableSingletonsVisualModeSelection1() }

    internal val lambda_2: @Composable () -> Unit = { ComposableSingletonsVisualModeSelection2() }

    internal val lambda_3: @Composable () -> Unit = { ComposableSingletonsVisualModeSelection3() }

    internal val lambda_4: @Composable () -> Unit = { ComposableSingletonsVisualModeSelection4() }
}
