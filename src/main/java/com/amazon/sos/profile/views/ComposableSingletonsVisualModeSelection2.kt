/*
 * Shows the shared BackButton composable with its default arguments and nothing else.
 */
package com.amazon.sos.profile.views

import androidx.compose.runtime.Composable
import com.amazon.sos.compose.util.BackButton

@Suppress("ktlint:standard:function-naming", "UnnecessaryLambdaCreation")
internal object ComposableSingletonsVisualModeSelection2 {
    @Composable
    operator fun invoke() {
        BackButton()
    }
}
