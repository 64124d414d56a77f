/*
 * Applies snackbar actions to AppState through the snackbarState accessor. ShowSnackbar copies its
 * message, duration, label and callback action into a Show state, and Dismiss sets None.
 */
package com.amazon.sos.snackbar

import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.app.reducers.snackbarState
import com.amazon.sos.redux.core.Action
import com.amazon.sos.redux.core.Reducer

class SnackbarReducer : Reducer<AppState>
{
    override fun reduce(action: Action, state: AppState): AppState
    {
        var newState = state
        // The when is a statement, so any other action matches no branch and the input state is
        // returned unchanged.
        when (action)
        {
            is SnackbarAction.ShowSnackbar ->
                newState = AppState.snackbarState.set(
                    newState, SnackbarState.Show(message = action.message,
                        duration = action.duration,
                        actionLabel = action.actionLabel,
                        action = action.onPerformAction)
                )

            is SnackbarAction.Dismiss ->
                newState = AppState.snackbarState.set(newState, SnackbarState.None)
        }
        return newState
    }
}
