/*
 * Maps each profile-related action to a new AppState by copying only the profileState sub-tree and
 * leaving the rest of the app state untouched. Epic result actions set profileUiState, or fold
 * saved values into userSettings and pagingSettings. UI actions drive the edit buffers
 * currentlyEditedStage and currentlyEditedOfflineAlarmSettings. Offline-alarm edits build up in
 * that buffer, and SaveOutOfSyncAlarmSuccess writes the saved settings into userSettings.
 * ResetCurrentlyEditedOfflineAlarm reseeds the buffer from those stored settings. Unmatched
 * actions return the same state instance.
 */
package com.amazon.sos.profile.reducers

import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.profile.actions.AndroidAuto
import com.amazon.sos.profile.actions.ProfileEpicAction
import com.amazon.sos.profile.actions.ProfileUiAction
import com.amazon.sos.profile.actions.StageListUiAction
import com.amazon.sos.profile.utils.VisualModeUtils
import com.amazon.sos.redux.core.Action
import com.amazon.sos.redux.core.Reducer
import com.amazon.sos.storage.user_settings.OfflineAlarmSettings

class ProfileReducer : Reducer<AppState> {

    /**
     * Branches are checked in order with is-tests and the first match wins; each match returns a
     * fresh copy rather than mutating the incoming state.
     */
    override fun reduce(action: Action, state: AppState): AppState {
        return when {
            action is ProfileEpicAction.UploadLogsSuccess ->
                state.copy(profileState = state.profileState.copy(profileUiState = ProfileUiState.LogUploadSuccess))
            action is ProfileEpicAction.UploadLogsFailure ->
                state.copy(profileState = state.profileState.copy(profileUiState = ProfileUiState.LogUploadFailure))
            action is ProfileEpicAction.LogoutFailure ->
                state.copy(profileState = state.profileState.copy(profileUiState = ProfileUiState.LogoutFailed(action.throwable)))
            // Unlike the other branches, this builds a new ProfileState, so every profile field
            // except profileUiState reverts to its constructor default, dropping cached settings
            // and edit buffers.
            action is ProfileEpicAction.LogoutSuccess ->
                state.copy(profileState = ProfileState(profileUiState = ProfileUiState.LogoutComplete))
            action is ProfileUiAction.ResetUiState ->
                state.copy(profileState = state.profileState.copy(profileUiState = ProfileUiState.None))
            action is StageListUiAction.ExitStageEdit -> {
                state.copy(profileState = state.profileState.copy(currentlyEditedStage = null))
            }
            // Starting an add clears currentlyEditedStage just as exiting edit does, so a null
            // stage means no existing stage is under edit.
            action is StageListUiAction.StartStageAdd -> {
                state.copy(profileState = state.profileState.copy(currentlyEditedStage = null))
            }
            action is StageListUiAction.StartStageEdit ->
                state.copy(profileState = state.profileState.copy(currentlyEditedStage = action.stage))
            // Both copies use safe calls: a null pagingSettings stays null, and a null
            // alarmSettings stays null, so the new stages are discarded in either case.
            action is ProfileEpicAction.UpdateAlarmStagesSuccess -> {
                val pagingSettings = state.profileState.pagingSettings
                state.copy(
                    profileState = state.profileState.copy(pagingSettings = pagingSettings?.copy(
                        alarmSettings = state.profileState.pagingSettings?.alarmSettings?.copy(
                            alarmStages = action.alarmStages
                        )
                    ))
                )
            }
            action is ProfileEpicAction.UpdateAlarmStagesFailure ->
                state.copy(
                    profileState = state.profileState.copy(profileUiState = ProfileUiState.UpdateStageSettingsFailed)
                )
            // The action's mode is looked up in VisualModeUtils.modeMap, and a mode with no entry
            // stores 0; a null userSettings stays null.
            action is ProfileEpicAction.DisplayThemeSaveSuccess -> {
                val userSettings = state.profileState.userSettings
                state.copy(
                    profileState = state.profileState.copy(
                        userSettings = userSettings?.copy(darkMode = VisualModeUtils.modeMap[action.mode] ?: 0)
                    )
                )
            }
            // Edits go to the buffer when one exists, otherwise to a copy of
            // userSettings.offlineAlarmSettings, so userSettings must be non-null here or !!
            // throws. For example, a first toggle with stored isEnabled=false and newValue=true
            // yields the stored settings with isEnabled=true, and later edits build on that
            // buffer.
            action is ProfileUiAction.ToggleOfflineAlarm ->
                state.copy(
                    profileState = state.profileState.copy(
                        currentlyEditedOfflineAlarmSettings = (
                            state.profileState.currentlyEditedOfflineAlarmSettings ?: state.profileState.userSettings!!.offlineAlarmSettings
                            ).copy(
                            isEnabled = action.newValue
                        )
                    )
                    )
            // Uses the same seeding rule as ToggleOfflineAlarm and changes only isSoundEnabled.
            action is ProfileUiAction.ToggleOfflineAlarmSound ->
                state.copy(
                    profileState = state.profileState.copy(
                        currentlyEditedOfflineAlarmSettings = (
                            state.profileState.currentlyEditedOfflineAlarmSettings ?: state.profileState.userSettings!!.offlineAlarmSettings
                            ).copy(
                            isSoundEnabled = action.newValue
                        )
                    )
                    )
            // Uses the same seeding rule; minutesBeforeAlarm is stored as given, with no range
            // check in this branch.
            action is ProfileUiAction.SetOfflineMinutesBeforeAlarm ->
                state.copy(
                    profileState = state.profileState.copy(
                        currentlyEditedOfflineAlarmSettings = (
                            state.profileState.currentlyEditedOfflineAlarmSettings ?: state.profileState.userSettings!!.offlineAlarmSettings
                            ).copy(
                            minutesBeforeAlarm = action.newValue
                        )
                    )
                    )
            action is ProfileEpicAction.ToggleSupportsFullScreenNotificationSuccess -> {
                val pagingSettings = state.profileState.pagingSettings
                state.copy(
                    profileState = state.profileState.copy(
                        pagingSettings = pagingSettings?.copy(supportsFullScreenNotification = action.toggle)
                    )
                )
            }
            // Success also resets profileUiState to None; this branch leaves
            // currentlyEditedOfflineAlarmSettings as it was.
            action is ProfileEpicAction.SaveOutOfSyncAlarmSuccess -> {
                val userSettings = state.profileState.userSettings
                state.copy(
                    profileState = state.profileState.copy(
                        profileUiState = ProfileUiState.None,
                        userSettings = userSettings?.copy(offlineAlarmSettings = action.offlineAlarmSettings)
                    )
                )
            }
            action is ProfileEpicAction.SaveOutOfSyncAlarmFailure ->
                state.copy(
                    profileState = state.profileState.copy(profileUiState = ProfileUiState.ToggleOutOfSyncFailed(action.throwable))
                )
            // Dialog state lives in offlineAlarmUiState, separate from profileUiState, so showing
            // the dialog does not overwrite a pending profileUiState.
            action is ProfileEpicAction.ShowOfflineAlarmCancelDialog ->
                state.copy(
                    profileState = state.profileState.copy(
                        offlineAlarmUiState = OfflineAlarmUiState.Canceling
                    )
                )
            action is ProfileUiAction.ExitOfflineAlarmViewDialog ->
                state.copy(
                    profileState = state.profileState.copy(
                        offlineAlarmUiState = OfflineAlarmUiState.None
                    )
                )
            // Falls back to a default OfflineAlarmSettings() when userSettings or its offline
            // settings are null, so the buffer is non-null after this action.
            action is ProfileUiAction.ResetCurrentlyEditedOfflineAlarm ->
                state.copy(
                    profileState = state.profileState.copy(
                        currentlyEditedOfflineAlarmSettings = state.profileState.userSettings?.offlineAlarmSettings?.copy() ?: OfflineAlarmSettings()
                    )
                )
            // The stored flag changes only on this success action; a null pagingSettings stays
            // null.
            action is AndroidAuto.OnSwitchNotificationMirroringSuccess -> {
                val pagingSettings = state.profileState.pagingSettings
                state.copy(
                    profileState = state.profileState.copy(
                        pagingSettings = pagingSettings?.copy(isAndroidAutoNotificationsEnabled = action.newValue)
                    )
                )
            }
            else ->
                state
        }
    }
}
