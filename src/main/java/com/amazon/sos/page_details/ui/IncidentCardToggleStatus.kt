/*
 * Inverts the shared show-status flag on each call, through the same accessors
 * IncidentCardEditToggle uses.
 */
package com.amazon.sos.page_details.ui

import androidx.compose.runtime.MutableState

internal class IncidentCardToggleStatus(
    private val showStatus: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        writeShowStatus(
            showStatus,
            !readShowStatus(showStatus)
        )
    }
}
