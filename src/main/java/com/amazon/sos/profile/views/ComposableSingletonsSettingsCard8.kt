/*
 * Draws the outline open in full drawable as an icon, reached through lambda_7 of the settings
 * card singleton.
 */
package com.amazon.sos.profile.views

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.amazon.sos.R

@Suppress("ktlint:standard:function-naming", "UnnecessaryLambdaCreation")
internal object ComposableSingletonsSettingsCard8 {
    @Composable
    operator fun invoke() {
        // A null description keeps the icon silent for accessibility services.
        Icon(
            painter = painterResource(R.drawable.ic_outline_open_in_full_24),
            contentDescription = null,
        )
    }
}
