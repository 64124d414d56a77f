/*
 * Handles a notify device command by posting a local notification whose text is the command
 * payload. performCommand logs and counts the command and validates the target device, passing
 * false as a second argument. It then builds a base notification for the command type and hands it
 * to buildCustomNotification, which posts it synchronously. Errors from validation or building are
 * logged as warnings and swallowed.
 */
package com.amazon.sos.notification.handler.command.impl

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.amazon.sos.constant.DeviceCommand
import com.amazon.sos.constant.PushData
import com.amazon.sos.log.Logger
import com.amazon.sos.log.MetricLogBuilder
import com.amazon.sos.metrics.MetricName
import com.amazon.sos.notification.handler.command.DeviceCommandsCommonUtils
import com.amazon.sos.notification.handler.command.DeviceCommandsStrategy
import com.amazon.sos.services.UseCases
import com.amazonaws.services.cloudwatch.model.StandardUnit
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Custom Notification Device Command Strategy
 */
class NotifyStrategy(private val useCases: UseCases, private val context: Context) :
    DeviceCommandsStrategy {

    companion object {
        /**
         * Every notify command posts under this one fixed id, so a new notification replaces any
         * notify notification still showing instead of stacking.
         */
        const val NOTIFY_NOTIFICATION_ID = 11
        private const val LOG_TAG = "NotifyStrategy"
    }

    override fun performCommand(pushData: PushData, deviceCommand: DeviceCommand) {
        Logger.i(LOG_TAG, "performCommand", "Performing Notify Device Command")
        Logger.logMetric(MetricLogBuilder().addMetricLog(MetricName.DeviceCommandNotifyCount, 1.0, StandardUnit.Count))
        useCases.validateTargetDeviceUseCase.invoke(pushData.deviceId, false).flatMapCompletable {
            val notificationBuilder = DeviceCommandsCommonUtils.getBaseCustomNotificationBuilder(context, deviceCommand.type)
            buildCustomNotification(deviceCommand, notificationBuilder)
            // This Completable completes at once; the notification was already posted above, so it
            // only satisfies flatMapCompletable's return type.
            Completable.fromSingle(Single.just(Unit))
        }.doOnError { ex -> Logger.w(LOG_TAG,"performCommand", "Failed to process Notify Command: ${ex.localizedMessage}") }
            .onErrorComplete()
        .subscribe()
    }

    @VisibleForTesting
    fun buildCustomNotification(command: DeviceCommand, baseNotification: NotificationCompat.Builder) {
        // The payload is set both as the collapsed content text and as BigTextStyle text, so a
        // long payload can be read in full when expanded.
        val customNotification = baseNotification
            .setContentText(command.payload)
            .setStyle(NotificationCompat.BigTextStyle()
                .bigText(command.payload))
        Logger.i(LOG_TAG,"buildCustomNotification", "Beginning to trigger local notification for device command")
        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.notify(NOTIFY_NOTIFICATION_ID, customNotification.build())
    }

}
