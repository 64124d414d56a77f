/*
 * Snackbar state is either None or Show with a message, duration and optional action; any state's
 * dismiss() dispatches Dismiss to the shared Store.
 */
package com.amazon.sos.snackbar

import com.amazon.sos.redux.Store
import com.amazon.sos.redux.core.Action

interface SnackbarState {
    fun dismiss() {
        Store.dispatch(SnackbarAction.Dismiss)
    }

    object None : SnackbarState

    data class Show(
        val message: String,
        val duration: SnackbarDuration,
        val actionLabel: String? = null,
        val action: Action? = null
    ) : SnackbarState
}
