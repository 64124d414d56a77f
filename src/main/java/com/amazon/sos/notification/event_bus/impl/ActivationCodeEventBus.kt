/*
 * A single shared bus for activation code events that also stores a launch time and an attempt
 * count.
 */
package com.amazon.sos.notification.event_bus.impl

import com.amazon.sos.notification.event_bus.EventBus
import com.amazon.sos.notification.event_bus.events.ActivationCodeEvent

object ActivationCodeEventBus : EventBus<ActivationCodeEvent>() {
    var timePushNotificationLaunched = 0L
    var activationAttempts = 0;
}
