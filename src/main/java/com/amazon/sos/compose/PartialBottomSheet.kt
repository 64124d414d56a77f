/*
 * Shows a Material 3 modal bottom sheet only while visible is true, with the caller's content in a
 * column padded by 8 dp and spaced by 16 dp. The sheet state is remembered outside the visibility
 * check, so it persists while the sheet is hidden.
 */
package com.amazon.sos.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PartialBottomSheet(
    visible: Boolean,
    onDismiss: () -> Unit,
    skipPartiallyExpanded: Boolean = false,
    sheetContent: @Composable ColumnScope.() -> Unit
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = skipPartiallyExpanded)

    // Swiping or tapping outside only calls onDismiss; the sheet stays until the caller sets
    // visible to false.
    if (visible) {
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = sheetState
        ) {
            Column(
                modifier =
                    Modifier
                        .padding(8.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                sheetContent()
            }
        }
    }
}
