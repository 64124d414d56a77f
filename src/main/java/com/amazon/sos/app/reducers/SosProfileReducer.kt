/*
 * Folds a new SosProfileState into AppState by copying it with only that field replaced.
 */
package com.amazon.sos.app.reducers

import com.amazon.sos.sos_profile.reducers.SosProfileState

object SosProfileReducer : (AppState, SosProfileState) -> AppState {
    override fun invoke(appState: AppState, value: SosProfileState): AppState {
        return appState.copy(sosProfileState = value)
    }
}
