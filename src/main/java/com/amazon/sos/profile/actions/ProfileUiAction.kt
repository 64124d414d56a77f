/*
 * Defines the closed set of profile-screen UI actions, each one an Action that a reducer or
 * middleware can match on. Variants with a payload carry it as data class fields. Most of them
 * also override eventTag with a default string, which is either fixed or built from the payload.
 */
package com.amazon.sos.profile.actions

import com.amazon.sos.profile.utils.VisualMode
import com.amazon.sos.redux.core.Action
import com.amazon.sos.storage.paging_settings.alarm.Stage

/**
 * Because the class is sealed, a `when` over ProfileUiAction can be exhaustive with no else
 * branch.
 */
sealed class ProfileUiAction : Action {
    data class AddStage(val stage: Stage, override val eventTag: String = "addAlarmStage") : ProfileUiAction()
    object BackOutOfOfflineAlarmEditView : ProfileUiAction()
    object CopyCurrentSettings : ProfileUiAction()
    data class DeleteStage(val stage: Stage, override val eventTag: String = "deleteAlarmStage") : ProfileUiAction()
    data class EditStage(val stage: Stage, override val eventTag: String = "editAlarmStage") : ProfileUiAction()
    object ExitOfflineAlarmViewDialog : ProfileUiAction()
    object UpdateApp : ProfileUiAction()
    object ResetCurrentlyEditedOfflineAlarm : ProfileUiAction()
    object ResetUiState : ProfileUiAction()
    /**
     * The tag interpolates mode's toString(), so a mode that prints as Dark gives
     * "selectDarkVisualMode".
     */
    data class SelectVisualMode(val mode: VisualMode, override val eventTag: String = "select${mode}VisualMode") : ProfileUiAction()
    /**
     * This variant does not override eventTag, so it keeps whatever Action provides.
     */
    data class SetOfflineMinutesBeforeAlarm(val newValue: Int) : ProfileUiAction()
    object ToggleCheckForUpdatesOnStartupSetting : ProfileUiAction()
    /**
     * The tag suffix follows newValue, so ToggleOfflineAlarm(true) gets "toggleOfflineAlarmOn" and
     * false gets "toggleOfflineAlarmOff".
     */
    data class ToggleOfflineAlarm(val newValue: Boolean, override val eventTag: String = "toggleOfflineAlarm${if (newValue) "On" else "Off"}") : ProfileUiAction()
    data class ToggleOfflineAlarmSound(val newValue: Boolean, override val eventTag: String = "toggleOfflineAlarmSound${if (newValue) "On" else "Off"}") : ProfileUiAction()
    /**
     * Its only field is eventTag, so two instances that use the default tag compare equal.
     */
    data class ToggleSupportsFullScreenNotification(override val eventTag: String = "toggleFullScreenNotification") : ProfileUiAction()
    data class UpdateStages(val stages: List<Stage>, override val eventTag: String = "updateAlarmStageList") : ProfileUiAction()
    object UploadLogs : ProfileUiAction()
}
