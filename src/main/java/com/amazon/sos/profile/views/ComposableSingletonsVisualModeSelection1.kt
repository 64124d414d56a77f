/*
 * Renders the localized visual mode string as text, taking the headline small style from the
 * current Material theme.
 */
package com.amazon.sos.profile.views

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.amazon.sos.R

@Suppress("ktlint:standard:function-naming", "UnnecessaryLambdaCreation")
internal object ComposableSingletonsVisualModeSelection1 {
    @Composable
    operator fun invoke() {
        // The string and typography are read during composition, so they follow the active locale
        // and theme.
        Text(
            text = stringResource(R.string.visual_mode),
            style = MaterialTheme.typography.headlineSmall,
        )
    }
}
