/*
 * Routes each incoming push to the strategy registered for its data type and logs the push first.
 * Any exception thrown during routing or handling is logged here rather than passed to the caller.
 */
package com.amazon.sos.notification.handler

import com.amazon.sos.constant.PushData
import com.amazon.sos.log.Logger

/**
 * Top level Notification processor
 */
class NotificationHandler (
        private val notificationHandlerStrategyMap: Map<String, NotificationHandlerStrategy>
) {
    companion object {
        private const val LOG_TAG = "NotificationHandler"
    }

    fun handle(pushData: PushData) {
        try {
            val deviceCommand = pushData.deviceCommand
            Logger.i(LOG_TAG, "handle", "Received a ${pushData.dataType} push: ${deviceCommand?.type}")
            // A data type with no registered strategy makes the !! throw a NullPointerException,
            // which the catch below logs, so that push is dropped.
            notificationHandlerStrategyMap[pushData.dataType]!!.handle(pushData, deviceCommand)
        } catch (e: Exception) {
            Logger.e(LOG_TAG, "handle", "Failed to handle push notification: ${e.message}", e)
        }
    }
}
