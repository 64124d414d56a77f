/*
 * Renders one status option as a single text line in the Material theme's body1 style, taking the
 * row scope in the same way as the other item contents.
 */
package com.amazon.sos.page_details.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal class EditStatusItemContent(private val item: String) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(text = item, style = MaterialTheme.typography.body1)
    }
}
