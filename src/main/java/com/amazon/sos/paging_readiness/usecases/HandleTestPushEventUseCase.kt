/*
 * Decides what a test push event means for readiness and returns a single action on the IO
 * scheduler. The deadline is the bus's recorded send time plus 30 seconds. A push received before
 * it clears the bus, stores the arrival time and reports success. An expiry event after the
 * deadline clears the bus and reports a timeout failure. Any other case asks the flow to keep
 * waiting.
 */
package com.amazon.sos.paging_readiness.usecases

import com.amazon.sos.error.ErrorEntity
import com.amazon.sos.notification.event_bus.events.TestPushNotificationEvent
import com.amazon.sos.notification.event_bus.impl.TestPushNotificationEventBus
import com.amazon.sos.paging_readiness.actions.ReadinessEpicAction
import com.amazon.sos.redux.core.Action
import com.amazon.sos.util.TimeUtil

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class HandleTestPushEventUseCase(
    private val testPushNotificationEventBus: TestPushNotificationEventBus,
    private val timeUtil: TimeUtil,
    private val setLastPushTestDateUseCase: SetLastPushTestDateUseCase,
) {

    /**
     * Thirty seconds expressed in milliseconds, matching the millisecond timestamps on the bus and
     * events.
     */
    private val TEST_PUSH_RECEIVAL_MS_TIMEOUT: Long = 30L * 1000L

    operator fun invoke(
        testPushEvent: TestPushNotificationEvent,
    ): Single<Action> {
        // For example, sent at 1,000,000 ms gives a deadline of 1,030,000; a push received at
        // 1,020,000 succeeds, one at 1,040,000 falls through to waiting.
        val deadline = testPushNotificationEventBus.timePushNotificationSent + TEST_PUSH_RECEIVAL_MS_TIMEOUT
        return Single.create<Action> { emitter ->
            when (testPushEvent) {
                is TestPushNotificationEvent.TestPushReceived -> {
                    if (deadline > testPushEvent.timeReceived) {
                        // push received; handle the event
                        resetEventBus()

                        setLastPushTestDateUseCase(testPushEvent.timeReceived)
                        emitter.onSuccess(
                            ReadinessEpicAction.TestPushArrivalSuccess(testPushEvent.timeReceived)
                        )
                    }
                }

                is TestPushNotificationEvent.TestPushExpired -> {
                    // timer expired
                    if (deadline < timeUtil.currentTimeMillis()) {
                        resetEventBus()
                        // deadline for response reached
                        // set failure, require user to retest
                        emitter.onSuccess(
                            ReadinessEpicAction.TestPushFailure(ErrorEntity.ReadinessError.TestPushArrivalTimeout)
                        )
                    }
                }
            }
            // A Single emitter delivers only its first value, so this wait action reaches
            // subscribers only when neither branch above emitted.
            emitter.onSuccess(
                ReadinessEpicAction.WaitForTestPushNotification
            )
        }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Zeroing the send time and handing the bus a fresh BehaviorSubject means a later test starts
     * without any recorded send time.
     */
    fun resetEventBus() {
        testPushNotificationEventBus.timePushNotificationSent = 0
        testPushNotificationEventBus.reset(BehaviorSubject.create())
    }
}
