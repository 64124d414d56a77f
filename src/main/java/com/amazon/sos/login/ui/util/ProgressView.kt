/*
 * A column holding a full-width determinate bar with 16 dp padding and, 16 dp below it, whatever
 * content the caller passes.
 */
package com.amazon.sos.login.ui.util

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A login step: a bar showing how far through the flow the user is (0 to 1), the step's content
 * under it.
 */
@Composable
fun ProgressView(progress: Float, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(16.dp)) {
        // Progress is given as a lambda, the Material 3 form read when the bar is drawn. The value
        // is not checked here.
        LinearProgressIndicator(
            progress = { progress },
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            color = MaterialTheme.colorScheme.secondary,
        )
        content()
    }
}
