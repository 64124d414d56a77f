package com.amazon.sos.snackbar

import com.amazon.sos.redux.core.Action

/**
 * Handled by SnackbarEpic; a ShowSnackbar schedules its own Dismiss once its computed duration has
 * elapsed.
 */
sealed interface SnackbarAction : Action {

    /**
     * Show a snackbar with the provided values.
     */
    data class ShowSnackbar(
            val message: String,
            val duration: SnackbarDuration = SnackbarDuration.Short,
            val actionLabel: String? = null,
            val onPerformAction: Action? = null,
    ) : SnackbarAction

    /**
     * Clear the current snackbar if it's currently shown.
     */
    object Dismiss : SnackbarAction
}
