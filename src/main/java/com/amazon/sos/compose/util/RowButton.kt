/*
 * Lays out a leading slot, a text taking the remaining width and a trailing slot, 16 dp apart and
 * vertically centred. The whole row is one click target and one accessibility node.
 */
package com.amazon.sos.compose.util

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/**
 * A full-width clickable row: leading icon, label, then trailing content at the end. A given
 * contentDescription is read out with the row's label.
 */
@Composable
fun RowButton(
    text: String,
    onClick: () -> Unit,
    leadingIcon: @Composable () -> Unit = {},
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentDescription: String? = null,
    trailingContent: @Composable RowScope.() -> Unit = {},
) {
    // Clickable and semantics come before padding, so the touch area and ripple cover the padded
    // row. mergeDescendants joins the children into a single node. With a contentDescription, e.g.
    // text "Sound" and description "off", the row's description becomes "Sound off". The 48 dp
    // minimum keeps short rows at touch-target height.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .clickable(enabled = enabled, onClick = onClick)
            .semantics(mergeDescendants = true) { contentDescription?.let { this.contentDescription = "$text $it" } }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        leadingIcon()
        // The weight pushes trailingContent to the far end whatever the text's length.
        Text(text, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
        trailingContent()
    }
}
