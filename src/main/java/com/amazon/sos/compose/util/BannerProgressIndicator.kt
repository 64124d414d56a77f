/*
 * Shows a 24 dp Material circular progress spinner for use in a banner row.
 */
package com.amazon.sos.compose.util

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun RowScope.BannerProgressIndicator() {
    CircularProgressIndicator(
        modifier = Modifier.size(24.dp)
    )
}
