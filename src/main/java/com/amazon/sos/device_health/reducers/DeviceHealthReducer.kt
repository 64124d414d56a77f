/*
 * Turns device-health results from the epics and UI actions into the app's deviceHealthState,
 * returning a copy of AppState with only that field changed. Push-test outcomes map to the
 * push-check states. Alarm-stage outcomes map to the alarm-stage states. The reset, exit and stop
 * actions all return the state to None.
 */
package com.amazon.sos.device_health.reducers

import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.device_health.actions.DeviceHealthEpicAction
import com.amazon.sos.device_health.actions.DeviceHealthUiAction
import com.amazon.sos.redux.core.Action
import com.amazon.sos.redux.core.Reducer

class DeviceHealthReducer : Reducer<AppState> {
    override fun reduce(action: Action, state: AppState): AppState {
        // Any action not listed falls through to else and returns the same state object, so other
        // reducers' actions leave device health untouched.
        return when (action) {
            is DeviceHealthEpicAction.PlayAlarmStageSuccess -> state.copy(
                deviceHealthState = DeviceHealthState.AlarmStagesReadinessCheck.StagePlaying(
                    1
                )
            )
            is DeviceHealthEpicAction.PlayAlarmStageFailure -> state.copy(
                deviceHealthState = DeviceHealthState.AlarmStagesReadinessCheck.StagePlayed(
                    1
                )
            )
            is DeviceHealthEpicAction.TestPushFailure ->
                state.copy(
                    deviceHealthState = DeviceHealthState.PushNotificationReadinessCheck.TestPushFailed(
                        action.error
                    )
                )
            is DeviceHealthEpicAction.TestPushArrivalSuccess -> state.copy(
                deviceHealthState = DeviceHealthState.PushNotificationReadinessCheck.PushReceiveSuccess
            )
            is DeviceHealthEpicAction.SendTestPushSuccess -> state.copy(
                deviceHealthState = DeviceHealthState.PushNotificationReadinessCheck.PushRequestSent
            )
            is DeviceHealthUiAction.ResetDeviceHealthState,
            is DeviceHealthUiAction.ExitDeviceHealthScreen,
            is DeviceHealthUiAction.StopAlarmStagesReadinessCheck -> state.copy(
                deviceHealthState = DeviceHealthState.None
            )
            else -> state
        }
    }
}
