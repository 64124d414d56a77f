/*
 * Handles an update device command as a no-op apart from one info log and one count metric per
 * call.
 */
package com.amazon.sos.notification.handler.command.impl

import android.content.Context
import com.amazon.sos.constant.DeviceCommand
import com.amazon.sos.constant.PushData
import com.amazon.sos.log.Logger
import com.amazon.sos.log.MetricLogBuilder
import com.amazon.sos.metrics.MetricName
import com.amazon.sos.notification.handler.command.DeviceCommandsStrategy
import com.amazon.sos.services.UseCases
import com.amazonaws.services.cloudwatch.model.StandardUnit

/**
 * Create an Update Notification Strategy Facade
 */
class UpdateStrategyFacade(private val useCases: UseCases, private val context: Context) : DeviceCommandsStrategy {

    companion object {
        private const val LOG_TAG = "UpdateStrategy"
        const val UPDATE_NOTIFICATION_ID = 10
        const val UPDATE_STRING = "UPDATE_STRING"
    }

    /**
     * Neither pushData nor deviceCommand is read, and unlike the monitor and notify strategies no
     * target-device validation runs, so every update command is counted whatever device it
     * targets.
     */
    override fun performCommand(pushData: PushData, deviceCommand: DeviceCommand) {
        Logger.i(LOG_TAG, "performCommand", "Performing Update Device Command in Internal Build, doing nothing")
        Logger.logMetric(MetricLogBuilder().addMetricLog(MetricName.DeviceCommandUpdateCount, 1.0, StandardUnit.Count))
    }
    
}
