/*
 * A Material 3 button in the secondary colour pair. While isLoading, its label is swapped for a 20
 * dp spinner drawn in the on-secondary content colour.
 */
package com.amazon.sos.login.ui.util

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The full-width main action of a screen. While loading it shows a spinner and takes no clicks.
 */
@Composable
fun MainButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isLoading: Boolean = false,
) {
    // padding follows fillMaxWidth, so the 16 dp margin sits inside the full width and insets the
    // button's visible edges. The enabled check means isLoading true blocks clicks even when
    // enabled is true.
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().padding(16.dp),
        enabled = enabled && !isLoading,
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.secondary,
            contentColor = MaterialTheme.colorScheme.onSecondary,
        ),
    ) {
        if (isLoading) {
            CircularProgressIndicator(modifier = Modifier.size(20.dp), color = MaterialTheme.colorScheme.onSecondary)
        } else {
            Text(text)
        }
    }
}
