/*
 * Holds the feedback screen title as a reusable composable in the Material 3 headlineSmall style.
 */
package com.amazon.sos.feedback_form.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.amazon.sos.R

val sendFeedbackTitle: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.send_feedback),
        style = MaterialTheme.typography.headlineSmall,
    )
}
