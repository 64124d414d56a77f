/*
 * Maps each start-up action to a new AppState and leaves the state unchanged for every other
 * action. The two hydrated outcomes copy five state slices from the action's state and mark login
 * complete. The logged-out outcomes set only the login stage, and Reset discards everything.
 */
package com.amazon.sos.app.reducers

import com.amazon.sos.app.actions.AppAction
import com.amazon.sos.error.ErrorEntity
import com.amazon.sos.login.reducers.DeviceActivationState
import com.amazon.sos.login.reducers.LoginStage
import com.amazon.sos.redux.core.Action
import com.amazon.sos.redux.core.Reducer

/**
 * Start-up outcomes from AppEpic. Activated and FailedActivation take the slices that hydration
 * fills and complete the login flow, so the login screen checks for a deep link and pops itself.
 * Reset starts over from a fresh state before the activity is recreated.
 */
class AppReducer : Reducer<AppState> {
    /**
     * Unmatched actions fall to else and return the same instance, so actions meant for other
     * reducers pass through. StartUpError keeps the activation state as it is and sets only the
     * failed stage.
     */
    override fun reduce(action: Action, state: AppState): AppState = when (action) {
        is AppAction.Activated -> state.hydrated(action.hydratedState, DeviceActivationState.DeviceActivated)
        is AppAction.FailedActivation -> state.hydrated(action.hydratedState, DeviceActivationState.FailedActivation)
        is AppAction.NotActivated -> state.withLogin(LoginStage.Login.RequiresAuth)
        is AppAction.RequestConsent -> state.withLogin(LoginStage.Login.RequestConsent)
        is AppAction.StartUpError -> state.copy(
            deviceCreationState = state.deviceCreationState.copy(stage = LoginStage.Login.Failed(ErrorEntity.AuthError.Unknown))
        )
        is AppAction.Reset -> AppState()
        else -> state
    }

    /**
     * Only the five listed slices come from the hydrated state. Every other field, including the
     * other fields of deviceCreationState, keeps its current value.
     */
    private fun AppState.hydrated(hydrated: AppState, activation: DeviceActivationState) = copy(
        deviceActivationState = activation,
        deviceCreationState = deviceCreationState.copy(stage = LoginStage.Complete),
        pagesState = hydrated.pagesState,
        incidentState = hydrated.incidentState,
        surveyState = hydrated.surveyState,
        readinessState = hydrated.readinessState,
        profileState = hydrated.profileState
    )

    private fun AppState.withLogin(stage: LoginStage) = copy(
        deviceActivationState = DeviceActivationState.LoggedOut,
        deviceCreationState = deviceCreationState.copy(stage = stage)
    )
}
