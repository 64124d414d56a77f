package com.amazon.sos.notification.event_bus.events

/**
 * Sealed, so a when over these events is exhaustive; subclasses live only here.
 */
sealed class TestPushNotificationEvent {

    /**
     * Event to be broadcast when a test push notification is received
     */
    data class TestPushReceived(val timeReceived: Long) : TestPushNotificationEvent()

    /**
     * Event to be broadcast when a test push notification is expired
     */
    object TestPushExpired : TestPushNotificationEvent()
}
