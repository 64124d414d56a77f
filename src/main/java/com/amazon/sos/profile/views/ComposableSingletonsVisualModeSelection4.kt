/*
 * Renders VisualModeSelectionContent with a new ProfileState built from defaults, so no live
 * profile data feeds the output.
 */
package com.amazon.sos.profile.views

import androidx.compose.runtime.Composable
import com.amazon.sos.profile.reducers.ProfileState

@Suppress("ktlint:standard:function-naming", "UnnecessaryLambdaCreation")
internal object ComposableSingletonsVisualModeSelection4 {
    @Composable
    operator fun invoke() {
        VisualModeSelectionContent(state = ProfileState())
    }
}
