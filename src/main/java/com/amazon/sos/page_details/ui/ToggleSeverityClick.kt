/*
 * Click handler that flips the shared showSeverity flag, so it opens or closes the severity view
 * on each call.
 */
package com.amazon.sos.page_details.ui

import androidx.compose.runtime.MutableState

@Suppress("FunctionName")
internal class ToggleSeverityClick(private val showSeverity: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showSeverity.value = !showSeverity.value
    }
}
