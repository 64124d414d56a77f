/*
 * Handles an update device command by logging and counting it, then checking that the push targets
 * this device and that a newer version exists before posting a local notification asking the user
 * to upgrade. performCommand chains these steps as Rx completables, so the notification is built
 * only after both checks succeed. Any failure, including the case where no update is available, is
 * logged as a warning and then swallowed, so the caller never sees an error.
 * buildCustomNotification adds the update text to a base builder and posts it under a fixed
 * notification id.
 */
package com.amazon.sos.notification.handler.command.Impl

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.amazon.sos.constant.DeviceCommand
import com.amazon.sos.constant.PushData
import com.amazon.sos.log.Logger
import com.amazon.sos.metrics.MetricName
import com.amazon.sos.metrics.MetricPublisher
import com.amazon.sos.notification.handler.command.DeviceCommandsCommonUtils
import com.amazon.sos.notification.handler.command.DeviceCommandsStrategy
import com.amazon.sos.services.UseCases
import com.amazonaws.services.cloudwatch.model.StandardUnit
import io.reactivex.Completable
import io.reactivex.Single

class UpdateStrategy(
    private val useCases: UseCases,
    private val context: Context
) : DeviceCommandsStrategy {

    companion object {
        private const val LOG_TAG = "UpdateStrategy"
        const val UPDATE_STRING = "UPDATE_STRING"
        /**
         * Posting under one fixed id means a repeated update command replaces the shown
         * notification rather than adding another.
         */
        const val UPDATE_NOTIFICATION_ID = 10
        private const val UPDATE_TEXT = "New version of Amazon Paging available. Please upgrade at your earliest convenience."

    }

    override fun performCommand(pushData: PushData, deviceCommand: DeviceCommand) {
        Logger.i(LOG_TAG, "performCommand", "Performing Update Device Command")
        MetricPublisher.emitMetric(1.0, StandardUnit.Count, MetricName.DeviceCommandUpdateCount)

        // An error from the target check skips the version check and the notification, and ends in
        // the warning log below.
        useCases.validateTargetDeviceUseCase.invoke(pushData.deviceId)
            .flatMapCompletable {
                //check if a newer version of paging exists
                val versionResponse = useCases.checkForUpdatesUseCase.invoke()
                versionResponse.flatMapCompletable {
                    // Turning "no update" into an error stops andThen from running, so the
                    // notification appears only when updateAvailable is true.
                    if (it.updateAvailable)
                        Completable.complete()
                    else
                        Completable.error(Exception("No new version available"))
                }
            }
            .andThen(Completable.defer {
                // Trigger a local custom notification
                val customNotification = DeviceCommandsCommonUtils.getBaseCustomNotificationBuilder(
                    context,
                    deviceCommand.type
                )
                // Because this runs inside defer, the notification is built only when the chain
                // reaches this step, not while the chain is assembled.
                buildCustomNotification(customNotification)
                return@defer Completable.fromSingle(Single.just(Unit))
            })
            .doOnError { e ->
                Logger.w(
                    LOG_TAG,
                    "performCommand",
                    "Failed to process Update Command: ${e.localizedMessage}", )
            }
            .onErrorComplete()
            .subscribe()
    }

    /**
     * Private function to instantiate a Notification and display to the user
     * the fact that an update is available
     */
    private fun buildCustomNotification(
        customNotification: NotificationCompat.Builder
    ) {
        val updateText = UPDATE_TEXT
        // The same text goes into BigTextStyle so that the full message shows when the
        // notification is expanded.
        customNotification.setContentText(updateText)
            .setStyle(NotificationCompat.BigTextStyle().bigText(updateText))

        Logger.i(LOG_TAG, "buildCustomNotification", "Beginning to trigger local notification for device command")
        val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)
        notificationManager.notify(UPDATE_NOTIFICATION_ID, customNotification.build())

    }
}
