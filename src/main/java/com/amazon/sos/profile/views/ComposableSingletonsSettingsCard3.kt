/*
 * Draws the auto-mirrored right arrow vector, reached through lambda_2 of the settings card
 * singleton.
 */
package com.amazon.sos.profile.views

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming", "UnnecessaryLambdaCreation")
internal object ComposableSingletonsSettingsCard3 {
    @Composable
    operator fun invoke() {
        // Screen readers skip this arrow because it has no content description, and it flips in
        // right-to-left layouts.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
        )
    }
}
