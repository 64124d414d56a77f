/*
 * Renders the alarm stages label in body large style; lambda_3 of the settings card singleton
 * passes its RowScope receiver in as itemRow.
 */
package com.amazon.sos.profile.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.amazon.sos.R

@Suppress("ktlint:standard:function-naming", "UnnecessaryLambdaCreation")
internal object ComposableSingletonsSettingsCard4 {
    @Composable
    operator fun invoke(itemRow: RowScope) {
        Text(
            text = stringResource(R.string.alarm_stages),
            modifier = with(itemRow) { Modifier.weight(1f) },
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}
