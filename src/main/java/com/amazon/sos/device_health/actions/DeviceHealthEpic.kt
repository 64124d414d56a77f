/*
 * Turns device health screen actions into follow-up actions by calling use cases and the test push
 * event bus. A push readiness check records the send time on the bus, sends the test push request,
 * and on success starts a 30 s timer that posts an expired event onto the same bus. The waiting
 * action blocks on an io thread for the bus's first event and maps it through a use case. Alarm
 * stage play and stop turn the use case's completion or error into a success or failure action.
 * The expiry timer is the only mutable state, and leaving the screen cancels it.
 */
package com.amazon.sos.device_health.actions

import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.device_health.actions.DeviceHealthEpicAction.PlayAlarmStageFailure
import com.amazon.sos.device_health.actions.DeviceHealthEpicAction.PlayAlarmStageSuccess
import com.amazon.sos.device_health.actions.DeviceHealthEpicAction.SendTestPushSuccess
import com.amazon.sos.device_health.actions.DeviceHealthEpicAction.StopAlarmStageFailure
import com.amazon.sos.device_health.actions.DeviceHealthEpicAction.StopAlarmStageSuccess
import com.amazon.sos.device_health.actions.DeviceHealthEpicAction.TestPushFailure
import com.amazon.sos.device_health.actions.DeviceHealthUiAction.ExitDeviceHealthScreen
import com.amazon.sos.device_health.actions.DeviceHealthUiAction.StartAlarmStagesReadinessCheck
import com.amazon.sos.device_health.actions.DeviceHealthUiAction.StartPushNotificationReadinessCheck
import com.amazon.sos.device_health.actions.DeviceHealthUiAction.StopAlarmStagesReadinessCheck
import com.amazon.sos.device_health.actions.DeviceHealthUiAction.WaitForTestPushNotification
import com.amazon.sos.error.ErrorEntity
import com.amazon.sos.log.Logger
import com.amazon.sos.notification.event_bus.events.TestPushNotificationEvent
import com.amazon.sos.notification.event_bus.impl.TestPushNotificationEventBus
import com.amazon.sos.redux.core.Action
import com.amazon.sos.redux.core.Epic
import com.amazon.sos.services.UseCases
import com.amazon.sos.storage.paging_settings.alarm.Stage
import com.amazon.sos.util.TimeUtil
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class DeviceHealthEpic(
    private val useCases: UseCases,
    private val timeUtil: TimeUtil,
    private val testPushNotificationEventBus: TestPushNotificationEventBus
) : Epic<AppState> {

    /**
     * Measured in milliseconds (30 s) from the moment the send use case succeeds, not from the
     * time recorded on the bus.
     */
    private val testPushMsTimeout = 30000L

    /**
     * Holds the latest expiry timer so a newer request or leaving the screen can cancel it; null
     * until the first successful request.
     */
    private var testPushExpiryTimer: Disposable? = null

    /**
     * Each handled action maps to one follow-up stream; any other action, such as
     * ResetDeviceHealthState, gives an empty stream and no follow-up.
     */
    override fun map(action: Action, state: AppState): Observable<out Action> =
        when (action) {
            is StartPushNotificationReadinessCheck -> sendPushNotificationRequest()
            is ExitDeviceHealthScreen -> {
                // Cancels a pending expiry so no TestPushExpired event is posted after leaving;
                // the stop alarm stream is what gets emitted.
                testPushExpiryTimer?.dispose()
                stopAlarmStage()
            }
            is StopAlarmStagesReadinessCheck -> stopAlarmStage()
            is StartAlarmStagesReadinessCheck -> playAlarmStage(action.stage)
            is WaitForTestPushNotification -> handlePushReceiveBusEvents()
            else -> Observable.empty()
        }

    // Handle events from notification event bus
    fun handlePushReceiveBusEvents(): Observable<Action> {
        // Waits on an io thread, not the dispatching thread, until the event bus emits its first
        // test push event
        // Emits exactly one action, built from the use case result for that single event.
        return Observable.fromCallable { testPushNotificationEventBus.blockingFirst() }
            .subscribeOn(Schedulers.io())
            .flatMap { event ->
                useCases.handleTestPushEventUseCase(event).flatMapObservable { Observable.just(it) }
            }
    }

    fun sendPushNotificationRequest(): Observable<Action> {
        // Set before the request is made, so the bus holds this time even if the request then
        // fails.
        testPushNotificationEventBus.timePushNotificationSent = timeUtil.currentTimeMillis()
        return useCases.sendTestPushNotificationUseCase().flatMapObservable {
            // Report the test push as expired once the timeout has passed
            testPushExpiryTimer?.dispose()
            testPushExpiryTimer = Observable
                .timer(testPushMsTimeout, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe {
                    // Fires once, 30 s after a successful request, whether or not a push has
                    // arrived, unless a newer request or leaving the screen cancels it. It is not
                    // tied to the returned stream.
                    testPushNotificationEventBus.send(TestPushNotificationEvent.TestPushExpired)
                }
            // Reports only that the request was accepted, not that a push arrived; arrival is
            // reported through the bus.
            Observable.just<Action>(SendTestPushSuccess)
        }.onErrorReturn {
            // On any error from the send use case no timer is started, and the error becomes a
            // single TestPushFailure.
            Logger.e("DeviceHealthEpic", "sendPushNotificationRequest", "Failed to send a test push notification request to sos due to: ${it.cause}", it)
            TestPushFailure(ErrorEntity.ReadinessError.TestPushRequestError)
        }
    }

    fun playAlarmStage(stagePos: Stage): Observable<Action> {
        // toSingle turns the use case's completion into one value, so exactly one
        // PlayAlarmStageSuccess is emitted; any error becomes PlayAlarmStageFailure instead.
        return useCases.playAlarmUseCase(stagePos).toSingle({}).flatMapObservable {
            Observable.just<Action>(PlayAlarmStageSuccess)
        }.onErrorReturn { PlayAlarmStageFailure }
    }

    fun stopAlarmStage(): Observable<Action> {
        // Works like playAlarmStage; the epic uses it both for the explicit stop check and when
        // leaving the screen.
        return useCases.stopAlarmStageUseCase().toSingle({}).flatMapObservable {
            Observable.just<Action>(StopAlarmStageSuccess)
        }.onErrorReturn { StopAlarmStageFailure }
    }
}
