/*
 * Turns a chosen severity into an edit. A different value is passed on as the edit, while picking
 * the current severity sends null.
 */
package com.amazon.sos.page_details.ui

internal class SeverityChangeHandler(private val severity: String, private val onEditSeverity: (String?) -> Unit) : (String) -> Unit {
    override fun invoke(newVal: String) {
        if (newVal != severity) {
            onEditSeverity(newVal)
        } else {
            // Reset if same value is selected
            onEditSeverity(null)
        }
    }
}
