/*
 * Names the notification actions and the intent extra key that carries their type string.
 */
package com.amazon.sos.notification.notification_actions

enum class NotificationAction(val type: String) {
    AcknowledgePage("AcknowledgePage");

    companion object {
        val NOTIFICATION_ACTION_KEY = "NOTIFICATION_ACTION_KEY"
    }
}
