/*
 * Status item click handler that puts a warning step in front of the Pending status, while
 * selecting other statuses at once.
 */
package com.amazon.sos.page_details.ui

import androidx.compose.runtime.MutableState

@Suppress("FunctionName")
internal class EditStatusItemClick(
    private val item: String,
    private val onSelect: (String) -> Unit,
    private val onDismissRequest: () -> Unit,
    private val showPendingWarning: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Pending is not selected here. It only raises the warning and leaves the menu open, and
        // PendingItemClick later confirms it.
        if (item == "Pending") {
            showPendingWarning.value = true
        } else {
            onSelect(item)
            onDismissRequest()
        }
    }
}
