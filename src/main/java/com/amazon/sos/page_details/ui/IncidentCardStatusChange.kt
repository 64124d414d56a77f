package com.amazon.sos.page_details.ui

internal class IncidentCardStatusChange(
    private val status: String,
    private val onEditStatus: (String?) -> Unit,
) : (String) -> Unit {
    override fun invoke(newVal: String) {
        // Choosing the original status again clears the pending edit
        if (newVal != status) {
            onEditStatus.invoke(newVal)
        } else {
            // Null, not the original string, signals no edit; comparison is case-sensitive.
            onEditStatus.invoke(null)
        }
    }
}
