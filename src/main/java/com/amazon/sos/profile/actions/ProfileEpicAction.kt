/*
 * Sealed Redux actions, mostly results of profile operations: display theme, offline alarm, alarm
 * stages, logout, log upload and full-screen notification support. Most form success/failure pairs
 * whose failure keeps the thrown error, and being sealed, a when over them can be exhaustive.
 */
package com.amazon.sos.profile.actions

import com.amazon.sos.profile.utils.VisualMode
import com.amazon.sos.redux.core.Action
import com.amazon.sos.storage.paging_settings.alarm.Stage
import com.amazon.sos.storage.user_settings.OfflineAlarmSettings

sealed class ProfileEpicAction : Action {
    data class DisplayThemeSaveSuccess(val mode: VisualMode) : ProfileEpicAction()
    data class DisplayThemeSaveFailure(val throwable: Throwable) : ProfileEpicAction()

    /**
     * Unlike its neighbours, this carries input values rather than a result.
     */
    data class SaveOfflineAlarmSettings(
        val isEnabled: Boolean,
        val minutesBefore: Int,
        val isSoundEnabled: Boolean,
    ) : ProfileEpicAction()
    data class SaveOutOfSyncAlarmSuccess(val offlineAlarmSettings: OfflineAlarmSettings) : ProfileEpicAction()
    data class SaveOutOfSyncAlarmFailure(val throwable: Throwable) : ProfileEpicAction()
    object ShowOfflineAlarmCancelDialog : ProfileEpicAction()

    data class UpdateAlarmStagesSuccess(val alarmStages: List<Stage>) : ProfileEpicAction()
    data class UpdateAlarmStagesFailure(val throwable: Throwable) : ProfileEpicAction()

    object LogoutSuccess : ProfileEpicAction()
    data class LogoutFailure(val throwable: Throwable) : ProfileEpicAction()

    object UploadLogsSuccess : ProfileEpicAction()
    /**
     * This failure keeps no throwable, so handlers cannot see the cause.
     */
    object UploadLogsFailure : ProfileEpicAction()

    data class ToggleSupportsFullScreenNotificationSuccess(
        val toggle: Boolean
    ) : ProfileEpicAction()
}
