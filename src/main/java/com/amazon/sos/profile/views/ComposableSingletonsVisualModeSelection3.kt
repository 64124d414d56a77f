/*
 * Builds a Material 3 top app bar whose title and navigation icon slots take cached lambdas, so
 * the same instances are reused on each recomposition.
 */
package com.amazon.sos.profile.views

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming", "UnnecessaryLambdaCreation")
internal object ComposableSingletonsVisualModeSelection3 {
    /**
     * The opt-in is required because TopAppBar is marked experimental in Material 3.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        TopAppBar(
            title = ComposableSingletonsVisualModeSelectionKt.lambda_1,
            navigationIcon = ComposableSingletonsVisualModeSelectionKt.lambda_2,
        )
    }
}
