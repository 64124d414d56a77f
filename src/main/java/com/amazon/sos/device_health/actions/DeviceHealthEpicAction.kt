/*
 * Result actions for the device health checks, emitted back into the store to report how test push
 * and alarm stage operations ended. Only the two data classes carry data: an arrival time and an
 * error.
 */
package com.amazon.sos.device_health.actions

import com.amazon.sos.error.ErrorEntity
import com.amazon.sos.redux.core.Action

sealed class DeviceHealthEpicAction: Action {
    data class TestPushArrivalSuccess (
        var testPushArrivalTime: Long,
    ) : DeviceHealthEpicAction()
    object PlayAlarmStageSuccess : DeviceHealthEpicAction()
    object StopAlarmStageSuccess : DeviceHealthEpicAction()
    object PlayAlarmStageFailure : DeviceHealthEpicAction()
    object StopAlarmStageFailure : DeviceHealthEpicAction()
    object SendTestPushSuccess : DeviceHealthEpicAction()
    /**
     * The epic builds this with TestPushRequestError when sending the test push request fails.
     */
    data class TestPushFailure(
        var error: ErrorEntity
        ) : DeviceHealthEpicAction()
}
