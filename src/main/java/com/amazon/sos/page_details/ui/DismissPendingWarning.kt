/*
 * Click handler that hides the Pending warning by setting the shared warning flag back to false.
 */
package com.amazon.sos.page_details.ui

import androidx.compose.runtime.MutableState

@Suppress("FunctionName")
internal class DismissPendingWarning(private val showPendingWarning: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        showPendingWarning.value = false
    }
}
