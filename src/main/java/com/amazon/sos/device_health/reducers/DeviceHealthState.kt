/*
 * Lists every device-health state the screen can be in: idle, one of the push-notification check
 * states, or one of the alarm-stage check states.
 */
package com.amazon.sos.device_health.reducers

import com.amazon.sos.error.ErrorEntity

sealed class DeviceHealthState {
    object None : DeviceHealthState()

    /**
     * The push check can be in one of three results: request sent, push received, or failed with
     * an error.
     */
    sealed class PushNotificationReadinessCheck : DeviceHealthState() {
        object PushReceiveSuccess : PushNotificationReadinessCheck()
        object PushRequestSent : PushNotificationReadinessCheck()
        data class TestPushFailed(val error: ErrorEntity) : PushNotificationReadinessCheck()
    }

    /**
     * Alarm-stage states hold a stage number, or separate sound and vibration errors when a stage
     * fails.
     */
    sealed class AlarmStagesReadinessCheck : DeviceHealthState() {
        data class StageFailed(
            val soundError: ErrorEntity,
            val vibrationError: ErrorEntity
        ) : AlarmStagesReadinessCheck()

        data class StagePlayed(val stage: Int) : AlarmStagesReadinessCheck()
        data class StagePlaying(val stage: Int) : AlarmStagesReadinessCheck()
    }
}
