/*
 * Shows the stage editor heading, choosing the add or edit title from isNewStage.
 */
package com.amazon.sos.profile.views.alarm

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.amazon.sos.R

@Composable
fun StageEditTitle(isNewStage: Boolean){
    // The title comes from string resources, so its wording follows the app's localized resources.
    Text(
        text    = stringResource(if (isNewStage) R.string.add_stage else R.string.edit_stage),
        style   = MaterialTheme.typography.headlineSmall,
    )
}
