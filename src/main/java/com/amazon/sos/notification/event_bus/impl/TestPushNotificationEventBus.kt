/*
 * Each instance is a separate bus for test push events, with its own sent time stored alongside.
 */
package com.amazon.sos.notification.event_bus.impl

import com.amazon.sos.notification.event_bus.EventBus
import com.amazon.sos.notification.event_bus.events.TestPushNotificationEvent

class TestPushNotificationEventBus : EventBus<TestPushNotificationEvent>() {
    var timePushNotificationSent = 0L
}
