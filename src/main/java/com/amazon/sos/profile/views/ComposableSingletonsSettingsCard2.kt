/*
 * Draws the auto-mirrored right arrow vector, reached through lambda_10 of the settings card
 * singleton.
 */
package com.amazon.sos.profile.views

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming", "UnnecessaryLambdaCreation")
internal object ComposableSingletonsSettingsCard2 {
    @Composable
    operator fun invoke() {
        // The auto-mirrored vector flips to point left in right-to-left layouts, and a null
        // description keeps it decorative.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
        )
    }
}
