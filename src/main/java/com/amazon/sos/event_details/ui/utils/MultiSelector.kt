/*
 * Draws a rounded, outlined surface holding a row of equally weighted boxes, one per option. Each
 * box clips to the same pill shape, fills with the primary colour when selected, and reports
 * itself as a tab for accessibility. The control holds no state: the highlight changes only when
 * the caller passes a new selected option back.
 */
package com.amazon.sos.event_details.ui.utils

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

/**
 * Segmented control: one equal-width segment per option, the one equal to [selectedIndex] filled.
 * Tapping a segment passes its option to [onSelectedIndexChange].
 */
@Composable
fun MultiSelector(
    options: List<String>,
    selectedIndex: String,
    onSelectedIndexChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // RoundedCornerShape(50) rounds corners by 50 percent, so a 40 dp tall control gets fully
    // round ends and each clipped segment matches.
    val shape = RoundedCornerShape(50)
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = shape,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline),
    ) {
        Row {
            options.forEach { option ->
                val selected = option == selectedIndex
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .clip(shape)
                        .background(if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surface)
                        .selectable(selected, role = Role.Tab) { onSelectedIndexChange(option) },
                    contentAlignment = Alignment.Center,
                ) {
                    Text(option, color = if (selected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface)
                }
            }
        }
    }
}
