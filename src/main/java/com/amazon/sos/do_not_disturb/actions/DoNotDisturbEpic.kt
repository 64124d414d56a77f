/*
 * Saves do-not-disturb choices through saveDNDSettingsUseCase and reports each outcome as
 * follow-up actions. Each Select action saves profileState.currentlyEditedDoNotDisturbSettings,
 * the draft that DoNotDisturbReducer fills for the same actions. A reset saves the settings
 * already in pagingSettings. Save errors become DoNotDisturbSaveFailure actions instead of stream
 * errors.
 */
package com.amazon.sos.do_not_disturb.actions

import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.paging_readiness.actions.ReadinessEpicAction
import com.amazon.sos.profile.actions.FormException
import com.amazon.sos.redux.core.Action
import com.amazon.sos.redux.core.Epic
import com.amazon.sos.services.UseCases
import com.amazon.sos.storage.paging_settings.do_not_disturb.DoNotDisturbSettings
import com.amazon.sos.util.extensions.toObservable
import io.reactivex.Observable

class DoNotDisturbEpic(private val useCases : UseCases) : Epic<AppState> {

    override fun map(action: Action, state: AppState): Observable<Action> = when{
        // These five selections have no subtype check, so any non-null draft is saved as it is.
        action is DoNotDisturbAction.SelectDoNotDisturbOff
                || action is DoNotDisturbAction.SelectDoNotDisturbPermanent
                || action is DoNotDisturbAction.SelectDoNotDisturbOneHour
                || action is DoNotDisturbAction.SelectDoNotDisturbThreeHours
                || action is DoNotDisturbAction.SelectDoNotDisturbOneDay ->
            handleNullSettings(state.profileState.currentlyEditedDoNotDisturbSettings)

        // The safe cast gives null when the draft is not an Until, so the epic reports
        // CurrentEditSettingIsNull instead of saving.
        action is DoNotDisturbAction.SelectDoNotDisturbUntil ->
            handleNullSettings(state.profileState.currentlyEditedDoNotDisturbSettings as? DoNotDisturbSettings.Until)

        // The same rule applies to Recurring: a draft of any other subtype ends in the
        // null-settings failure.
        action is DoNotDisturbAction.SelectDoNotDisturbRecurring ->
            handleNullSettings(state.profileState.currentlyEditedDoNotDisturbSettings as? DoNotDisturbSettings.Recurring)

        action is DoNotDisturbAction.ResetDoNotDisturb -> {

            // A reset emits only ResetDoNotDisturbSuccess, with no tile rebuild or screen pop. If
            // pagingSettings or its DND settings are null, it emits the null-setting failure.
            state.profileState.pagingSettings?.doNotDisturbSettings?.let { settings ->
                useCases.saveDNDSettingsUseCase.invoke(settings)
                    .andThen(Observable.just<Action>(DoNotDisturbAction.ResetDoNotDisturbSuccess))
                    .onErrorReturn { DoNotDisturbAction.DoNotDisturbSaveFailure(it) }
            } ?: DoNotDisturbAction.DoNotDisturbSaveFailure(FormException.CurrentEditSettingIsNull).toObservable()
        }

        else -> Observable.empty()

    }


    // Saves the given settings, or emits a save failure when there is nothing to save.
    private fun handleNullSettings(settings : DoNotDisturbSettings?) : Observable<Action> =
        settings?.let {
            // When the save completes, three actions are emitted in this order: save success, tile
            // rebuild, then screen pop.
            useCases.saveDNDSettingsUseCase.invoke(it)
                .andThen(Observable.just<Action>(DoNotDisturbAction.DoNotDisturbSaveSuccess, ReadinessEpicAction.RebuildDndTile, NavigationAction.PopScreen))
                .onErrorReturn { DoNotDisturbAction.DoNotDisturbSaveFailure(it) }
        } ?: DoNotDisturbAction.DoNotDisturbSaveFailure(FormException.CurrentEditSettingIsNull).toObservable()

}
