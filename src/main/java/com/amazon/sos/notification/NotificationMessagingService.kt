/*
 * Handles Firebase push events for the app. A token refresh starts an asynchronous
 * delivery-address update on the IO scheduler and logs whether it succeeded or failed. Each
 * incoming message first emits a receipt metric. Its JSON under the "data" key is then parsed into
 * PushData and passed to the shared notification handler. Parse and handling failures are caught
 * and logged rather than propagated out of the callback.
 */
package com.amazon.sos.notification

import com.amazon.sos.constant.PushData
import com.amazon.sos.log.Logger
import com.amazon.sos.log.MetricLogBuilder
import com.amazon.sos.metrics.MetricName
import com.amazon.sos.services.ServiceLocator
import com.amazonaws.services.cloudwatch.model.StandardUnit
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonSyntaxException
import io.reactivex.schedulers.Schedulers

/**
 * Service to handle incoming push notifications.
 */
class NotificationMessagingService : FirebaseMessagingService() {

    /**
     * Key in the message's data map whose value must be a JSON-encoded PushData.
     */
    val pushPayloadKey = "data"

    /**
     * Creates or Updates the delivery address associated with service according to refreshed
     * push token
     *
     * @param refreshedToken push notification token refreshed by Firebase Service
     */
    override fun onNewToken(refreshedToken: String) {
        super.onNewToken(refreshedToken)
        val logMessage = "Received new push notification token"
        Logger.i(LOG_TAG, "onNewToken", logMessage)

        // The use case receives only the caller label "onNewToken", not the refreshed token value.
        // The subscription is not retained.
        ServiceLocator.useCases.updateDeliveryAddressUseCase
            .invoke("onNewToken")
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    Logger.i(LOG_TAG, "onNewToken", "Successfully updated delivery address with new token")
                },
                { e ->
                    Logger.e(LOG_TAG, "onNewToken", "Failed to update delivery address: ${e.localizedMessage}", e)
                }
            )
    }

    /**
     * Handles incoming Firebase messages from the Notification Channel Service.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Check if message contains a data payload.
        Logger.i(LOG_TAG, "onMessageReceived", "Received a Push Notification")

        // Logged before any payload check, so every received message is counted, including ones
        // later dropped. Nullable fields get placeholder strings, and the stream is subscribed
        // without an error callback.
        Logger.logMetricAsync(
            MetricLogBuilder()
                .addMetricLog(MetricName.PushNotificationReceived, 1.0, StandardUnit.Count)
                .addProperty("MessageId", remoteMessage.messageId ?: "None Provided")
                .addProperty("From", remoteMessage.from ?: "None Provided")
                .addProperty("SentTime", remoteMessage.sentTime)
                .addProperty("TTL", remoteMessage.ttl)
                .addProperty("DataSize", remoteMessage.data.size)
                .addProperty("HasNotification", remoteMessage.notification != null)
                .addProperty("Priority", remoteMessage.priority)
                .addProperty("CollapseKey", remoteMessage.collapseKey)
                .addProperty("MessageType", remoteMessage.messageType ?: "Unknown Type")
                .addProperty("OriginalPriority", remoteMessage.originalPriority),
            Logger.EventType.PageProcessing
        ).subscribe()

        // A message without the "data" key, including one with an empty data map, skips parsing
        // and is logged as missing.
        if (remoteMessage.data.isNotEmpty() && remoteMessage.data.containsKey(pushPayloadKey)) {
            try {
                val pushData =
                    ServiceLocator.gsonWrapper.fromJson<PushData>(remoteMessage.data[pushPayloadKey], PushData::class.java)
                ServiceLocator.notificationHandler.handle(pushData)
            } catch (e: Exception) {
                // JsonSyntaxException and IllegalStateException get the parse-failure message. An
                // IllegalStateException thrown from the handler is reported the same way, and
                // every other exception gets the generic message.
                when (e) {
                    is JsonSyntaxException, is IllegalStateException -> Logger.e(
                        LOG_TAG, "onMessageReceived",
                        "Failed to handle Push Notification as message payload could not be parsed", e
                    )

                    else -> Logger.e(
                        LOG_TAG, "onMessageReceived",
                        "Failed to handle Push Notification due to an unhandled exception", e
                    )
                }
            }
        } else {
            Logger.e(
                LOG_TAG, "onMessageReceived",
                "Failed to handle Push Notification as message payload is missing"
            )
        }
    }

    companion object {
        private const val LOG_TAG = "NotificationMessagingService"
    }
}
