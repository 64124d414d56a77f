/*
 * Dropdown item click handler that passes the entry's key, not its label, to onSelect and then
 * closes the menu through onDismissRequest.
 */
package com.amazon.sos.page_details.ui

@Suppress("FunctionName")
internal class EditDropdownItemClick(
    private val onSelect: (String) -> Unit,
    private val entry: Map.Entry<String, String>,
    private val onDismissRequest: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onSelect(entry.key)
        onDismissRequest()
    }
}
