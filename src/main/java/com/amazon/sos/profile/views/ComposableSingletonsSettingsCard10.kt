/*
 * Draws the outline car drawable as an icon, reached through lambda_9 of the settings card
 * singleton.
 */
package com.amazon.sos.profile.views

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.amazon.sos.R

@Suppress("ktlint:standard:function-naming", "UnnecessaryLambdaCreation")
internal object ComposableSingletonsSettingsCard10 {
    @Composable
    operator fun invoke() {
        // A null description leaves the icon unannounced by accessibility services.
        Icon(
            painter = painterResource(R.drawable.outline_directions_car_24),
            contentDescription = null,
        )
    }
}
