/*
 * Draws the auto-mirrored right arrow vector, reached through lambda_4 of the settings card
 * singleton.
 */
package com.amazon.sos.profile.views

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming", "UnnecessaryLambdaCreation")
internal object ComposableSingletonsSettingsCard5 {
    @Composable
    operator fun invoke() {
        // Having no content description keeps the arrow out of accessibility output, and it flips
        // in right-to-left layouts.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
        )
    }
}
