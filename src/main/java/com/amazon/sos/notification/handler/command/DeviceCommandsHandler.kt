/*
 * Hands an incoming device command to the strategy registered for its type, after making sure the
 * custom notification channel exists. No failure propagates to the caller. A NullPointerException
 * is counted as an unknown command and is not logged. Any other exception is logged as an error.
 */
package com.amazon.sos.notification.handler.command

import android.content.Context
import com.amazon.sos.constant.DeviceCommand
import com.amazon.sos.constant.PushData
import com.amazon.sos.log.Logger
import com.amazon.sos.log.MetricLogBuilder
import com.amazon.sos.metrics.MetricName
import com.amazonaws.services.cloudwatch.model.StandardUnit

class DeviceCommandsHandler(
  private val context: Context,
  private val deviceCommandsStrategyMap: Map<String, DeviceCommandsStrategy>
) {
  companion object {
    private const val LOG_TAG = "DeviceCommandsHandler"
  }

  fun performDeviceCommand(pushData: PushData, deviceCommand: DeviceCommand) {
    try {
      Logger.i(
        LOG_TAG, "performDeviceCommand",
        "Setting up device command: ${deviceCommand.type} with payload ${deviceCommand.payload}"
      )

      // Make sure the custom notification channel exists before running the command.
      DeviceCommandsCommonUtils.createCustomNotificationChannel(context)
      // The map lookup matches the type string exactly. The strategy may hand its work off to an
      // Rx chain, so only failures thrown synchronously reach the catch below.
      deviceCommandsStrategyMap[deviceCommand.type]!!.performCommand(pushData, deviceCommand)
    } catch (e: Exception) {
      // A NullPointerException from anywhere in the try block, not just a missing map entry, is
      // counted here without a log line.
      if (e is NullPointerException) {
        // A command type without a registered strategy ends up here
        Logger.logMetric(
          MetricLogBuilder().addMetricLog(
            MetricName.UnknownDeviceCommandCount,
            1.0,
            StandardUnit.Count,
          )
        )
      } else {
        val errorMessage = e.localizedMessage
        Logger.e(LOG_TAG, "performDeviceCommand", errorMessage, e)
      }
    }
  }
}
