/*
 * Same toggle as ToggleSeverityClick: each click flips showSeverity. This one is used for the
 * severity label.
 */
package com.amazon.sos.page_details.ui

import androidx.compose.runtime.MutableState

@Suppress("FunctionName")
internal class ToggleSeverityLabelClick(private val showSeverity: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showSeverity.value = !showSeverity.value
    }
}
