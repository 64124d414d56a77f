/*
 * Confirms the Pending status: it selects "Pending" through onSelect and then closes the menu.
 */
package com.amazon.sos.page_details.ui

@Suppress("FunctionName")
internal class PendingItemClick(
    private val onSelect: (String) -> Unit,
    private val onDismissRequest: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onSelect("Pending")
        onDismissRequest()
    }
}
