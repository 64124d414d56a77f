/*
 * Severity item click handler that reports the chosen item through onSelect first and then
 * dismisses the menu.
 */
package com.amazon.sos.page_details.ui

@Suppress("FunctionName")
internal class EditSeverityItemClick(
    private val onSelect: (String) -> Unit,
    private val item: String,
    private val onDismissRequest: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onSelect(item)
        onDismissRequest()
    }
}
