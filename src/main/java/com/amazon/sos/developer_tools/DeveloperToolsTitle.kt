/*
 * Draws the developer tools heading as text in the theme's small headline style.
 */
package com.amazon.sos.developer_tools

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun DeveloperToolsTitle() {
    Text(
        text = "Developer Tools",
        style = MaterialTheme.typography.headlineSmall
    )
}
