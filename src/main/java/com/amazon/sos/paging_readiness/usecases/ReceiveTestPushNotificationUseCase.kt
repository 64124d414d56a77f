/*
 * Turns a test push arrival time into a TestPushReceived event on the test push event bus.
 */
package com.amazon.sos.paging_readiness.usecases

import com.amazon.sos.notification.event_bus.events.TestPushNotificationEvent
import com.amazon.sos.notification.event_bus.impl.TestPushNotificationEventBus

import io.reactivex.Completable

class ReceiveTestPushNotificationUseCase(private val testPushNotificationEventBus: TestPushNotificationEventBus) {

    /**
     * The event is sent when the Completable is subscribed, not when invoke is called. It
     * completes as soon as send returns.
     */
    operator fun invoke(receivalTime: Long): Completable =
        Completable.create { completableEmitter ->
            testPushNotificationEventBus.send(TestPushNotificationEvent.TestPushReceived(receivalTime))
            completableEmitter.onComplete()
        }
}
