/*
 * Draws the outline wifi scan drawable as an icon, reached through lambda_5 of the settings card
 * singleton.
 */
package com.amazon.sos.profile.views

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.amazon.sos.R

@Suppress("ktlint:standard:function-naming", "UnnecessaryLambdaCreation")
internal object ComposableSingletonsSettingsCard6 {
    @Composable
    operator fun invoke() {
        // A null description marks the icon as decorative for screen readers.
        Icon(
            painter = painterResource(R.drawable.ic_outline_perm_scan_wifi_24),
            contentDescription = null,
        )
    }
}
