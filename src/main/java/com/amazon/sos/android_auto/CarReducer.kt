/*
 * Keeps the latest car connection in app state. Any CarConnectionType action replaces the
 * carConnection slice, and every other action leaves it as is, which is null until the first one
 * arrives.
 */
package com.amazon.sos.android_auto

import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.redux.core.Action
import com.amazon.sos.redux.core.Reducer

class CarReducer : Reducer<AppState> {
    private fun reduceSlice(action: Action, default: CarConnectionType?): CarConnectionType? {
        return when (action) {
            is CarConnectionType -> action
            else -> default
        }
    }

    override fun reduce(action: Action, state: AppState): AppState {
        return state.copy(
            carConnection = reduceSlice(action, state.carConnection)
        )
    }
}
