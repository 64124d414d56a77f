/*
 * Applies do-not-disturb actions to profileState and returns either a copied AppState or the same
 * state. Select actions only replace the draft in currentlyEditedDoNotDisturbSettings, and
 * pagingSettings stays untouched until DoNotDisturbSaveSuccess copies the draft across. Reset
 * forces Off and clears the draft. A save failure records its throwable in doNotDisturbError. Any
 * other action passes through unchanged.
 */
package com.amazon.sos.do_not_disturb.reducers

import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.do_not_disturb.actions.DoNotDisturbAction
import com.amazon.sos.profile.reducers.DoNotDisturbError
import com.amazon.sos.redux.core.Action
import com.amazon.sos.redux.core.Reducer
import com.amazon.sos.storage.paging_settings.do_not_disturb.DoNotDisturbSettings

class DoNotDisturbReducer: Reducer<AppState> {
    override fun reduce(action: Action, state: AppState): AppState {

        return when{
            // Off and Permanent carry no data, while the timed choices below take their expiration
            // timestamp from the action.
            action is DoNotDisturbAction.SelectDoNotDisturbOff ->state.copy(profileState = state.profileState.copy(
                    currentlyEditedDoNotDisturbSettings = DoNotDisturbSettings.Off))

            action is DoNotDisturbAction.SelectDoNotDisturbPermanent->state.copy(profileState = state.profileState.copy(
                    currentlyEditedDoNotDisturbSettings = DoNotDisturbSettings.Permanent))

            action is DoNotDisturbAction.SelectDoNotDisturbOneHour-> state.copy(profileState = state.profileState.copy(
                    currentlyEditedDoNotDisturbSettings = DoNotDisturbSettings.OneHour(action.expirationTimestamp)))

            action is DoNotDisturbAction.SelectDoNotDisturbThreeHours-> state.copy(profileState = state.profileState.copy(
                    currentlyEditedDoNotDisturbSettings = DoNotDisturbSettings.ThreeHours(action.expirationTimestamp)))

            action is DoNotDisturbAction.SelectDoNotDisturbOneDay-> state.copy(profileState = state.profileState.copy(
                    currentlyEditedDoNotDisturbSettings = DoNotDisturbSettings.OneDay(action.expirationTimestamp)))

            action is DoNotDisturbAction.SelectDoNotDisturbUntil-> state.copy(profileState = state.profileState.copy(
                    currentlyEditedDoNotDisturbSettings = DoNotDisturbSettings.Until(action.expiration)))

            // Recurring copies the day of week and the start and end hour and minute as given.
            // Nothing here checks their ranges or that the start comes before the end.
            action is DoNotDisturbAction.SelectDoNotDisturbRecurring ->
                state.copy(
                    profileState = state.profileState.copy(
                        currentlyEditedDoNotDisturbSettings = DoNotDisturbSettings.Recurring(action.dayOfWeek,
                            action.startHour, action.startMinute,action.endHour, action.endMinute)
                    )
                )

            // Both pagingSettings and the draft must be non-null. If either is null, the let chain
            // yields null and the elvis returns the state untouched. The draft and
            // doNotDisturbError are not changed.
            action is DoNotDisturbAction.DoNotDisturbSaveSuccess -> {

                state.profileState.pagingSettings?.let { pagingSettings ->
                    state.profileState.currentlyEditedDoNotDisturbSettings?.let {
                        state.copy(
                            profileState = state.profileState.copy(
                                pagingSettings = pagingSettings.copy(
                                    doNotDisturbSettings = it
                                )
                            )
                        )
                    }
                }?: state
            }

            action is DoNotDisturbAction.ResetDoNotDisturb -> {
                // A null pagingSettings stays null through the safe call, but the draft and the
                // error are cleared in every case.
                state.copy(profileState = state.profileState.copy(
                    pagingSettings = state.profileState.pagingSettings?.copy(doNotDisturbSettings = DoNotDisturbSettings.Off),
                    currentlyEditedDoNotDisturbSettings = null,
                    doNotDisturbError = DoNotDisturbError.None))
            }

            // Only the error field changes, so the draft is still in place after a failed save and
            // can be saved again.
            action is DoNotDisturbAction.DoNotDisturbSaveFailure -> {
                state.copy(profileState = state.profileState.copy(doNotDisturbError = DoNotDisturbError.Error(action.throwable)))
            }

            else -> state
        }
    }
}
