/*
 * Actions from the device health screen; the epic maps each one, except the reset, to a use case
 * call or to waiting on the test push event bus.
 */
package com.amazon.sos.device_health.actions

import com.amazon.sos.redux.core.Action
import com.amazon.sos.storage.paging_settings.alarm.Stage

sealed class DeviceHealthUiAction : Action {
    object StartPushNotificationReadinessCheck : DeviceHealthUiAction()
    object ExitDeviceHealthScreen : DeviceHealthUiAction()
    object StopAlarmStagesReadinessCheck : DeviceHealthUiAction()
    object WaitForTestPushNotification : DeviceHealthUiAction()
    /**
     * The stage is passed unchanged to the play alarm use case.
     */
    data class StartAlarmStagesReadinessCheck (
        val stage: Stage,
    ) : DeviceHealthUiAction()
    /**
     * The epic matches no branch for this action, so it causes no follow-up action from that epic.
     */
    object ResetDeviceHealthState : DeviceHealthUiAction()
}
