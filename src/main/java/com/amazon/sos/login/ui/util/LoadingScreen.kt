/*
 * Puts a spinner and a message under the step progress bar by passing them to ProgressView as its
 * content.
 */
package com.amazon.sos.login.ui.util

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * A login step that is waiting: the progress bar, a spinner and what is being done.
 */
@Composable
fun LoadingScreen(message: String, progress: Float, modifier: Modifier = Modifier) {
    ProgressView(progress, modifier) {
        // The column fills the space it is given and centres its items vertically, 16 dp apart.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The spinner has no progress value, so it turns endlessly while the bar above shows
            // the fixed progress.
            CircularProgressIndicator(color = MaterialTheme.colorScheme.secondary)
            Text(message, style = MaterialTheme.typography.titleMedium, textAlign = TextAlign.Center)
        }
    }
}
