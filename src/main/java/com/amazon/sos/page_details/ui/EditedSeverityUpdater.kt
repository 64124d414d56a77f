/*
 * String callback that writes the edited severity into Compose state, so readers of that state
 * recompose.
 */
package com.amazon.sos.page_details.ui

import androidx.compose.runtime.MutableState

internal class EditedSeverityUpdater(
    private val editedSeverityDelegate: MutableState<String>,
) : (String) -> Unit {

    override fun invoke(editedSeverity: String) {
        editedSeverityDelegate.value = editedSeverity
    }
}
