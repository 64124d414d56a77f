/*
 * Draws the auto-mirrored right arrow vector, reached through lambda_8 of the settings card
 * singleton.
 */
package com.amazon.sos.profile.views

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming", "UnnecessaryLambdaCreation")
internal object ComposableSingletonsSettingsCard9 {
    @Composable
    operator fun invoke() {
        // With a null description, accessibility services treat the arrow as decorative, and it
        // mirrors under right-to-left layouts.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
        )
    }
}
