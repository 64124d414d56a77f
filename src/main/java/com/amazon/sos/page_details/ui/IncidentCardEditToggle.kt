/*
 * Flips a shared show-status MutableState each time it is invoked, so it can serve as a plain
 * click callback. The flag is read and written through readShowStatus and writeShowStatus, which
 * IncidentCardToggleStatus also uses.
 */
package com.amazon.sos.page_details.ui

import androidx.compose.runtime.MutableState

internal class IncidentCardEditToggle(
    private val showStatus: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        writeShowStatus(
            showStatus,
            !readShowStatus(showStatus)
        )
    }
}

// The show-status flag's accessors, shared with IncidentCardToggleStatus.
internal fun readShowStatus(showStatus: MutableState<Boolean>): Boolean = showStatus.value
internal fun writeShowStatus(showStatus: MutableState<Boolean>, value: Boolean) { showStatus.value = value }
