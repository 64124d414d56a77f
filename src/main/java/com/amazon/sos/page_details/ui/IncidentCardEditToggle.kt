package com.amazon.sos.page_details.ui

import androidx.compose.runtime.MutableState

internal class IncidentCardEditToggle(
    private val showStatus: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Inverts the flag on each call; two calls restore the original value.
        writeShowStatus(
            showStatus,
            !readShowStatus(showStatus)
        )
    }
}
