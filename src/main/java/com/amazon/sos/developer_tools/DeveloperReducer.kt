/*
 * Reduces only the developer-settings slice, copying the app state with the resulting slice for
 * every action.
 */
package com.amazon.sos.developer_tools

import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.redux.core.Action
import com.amazon.sos.redux.core.Reducer

class DeveloperReducer: Reducer<AppState> {
    override fun reduce(action: Action, state: AppState): AppState =
        state.copy(developerSettings = reduceSlice(action, state.developerSettings))

    /**
     * Each switch action overwrites one flag with its newValue, and unrelated actions return the
     * same slice instance.
     */
    private fun reduceSlice(action: Action, state: DeveloperSettings): DeveloperSettings =
        when (action) {
            is DeveloperTools.OnSwitchDeveloperMode -> { state.copy(isDeveloperModeEnabled = action.newValue) }
            is DeveloperTools.OnSwitchShowCurrentAndroidAutoConnectionStatus -> { state.copy(shouldShowCurrentAndroidAutoConnectionStatus = action.newValue) }
            else -> state
        }
}
