/*
 * String callback that stores the edited status in the MutableState it was built with.
 */
package com.amazon.sos.page_details.ui

import androidx.compose.runtime.MutableState

internal class EditedStatusUpdater(
    private val editedStatusDelegate: MutableState<String>,
) : (String) -> Unit {

    override fun invoke(editedStatus: String) {
        editedStatusDelegate.value = editedStatus
    }
}
