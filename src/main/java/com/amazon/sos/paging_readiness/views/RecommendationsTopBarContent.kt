/*
 * Builds a top app bar with the shared device-settings title string and a back button that runs
 * the callback given to the constructor.
 */
package com.amazon.sos.paging_readiness.views

import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.amazon.sos.compose.util.BackButton

internal class RecommendationsTopBarContent(
    private val onBackPressed: () -> Unit
) {
    @Composable
    operator fun invoke() {
        TopAppBar(
            title = { Text(text = stringResource(com.amazon.sos.common.resources.R.string.device_settings__title)) },
            navigationIcon = {
                BackButton(
                    { onBackPressed() }
                )
            }
        )
    }
}
