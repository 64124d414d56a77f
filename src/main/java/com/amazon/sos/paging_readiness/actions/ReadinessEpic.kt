/*
 * Turns each dispatched action into an observable of follow-up actions for the paging readiness
 * screen: risk refresh, rebuilding each readiness tile through its use case, navigation, logout
 * and risk acknowledgement. The test push check runs in steps. StartPushNotificationReadinessCheck
 * resets the shared event bus, records the send time and sends the request. On success it starts
 * an expiry timer and dispatches WaitForTestPushNotification, which waits on an IO thread for the
 * first bus event and hands it to a use case. testPushExpiryTimer is the only mutable state, and
 * each new successful send disposes the previous timer.
 */
package com.amazon.sos.paging_readiness.actions

import com.amazon.sos.app.actions.AppAction
import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.error.ErrorEntity
import com.amazon.sos.log.Logger
import com.amazon.sos.log.MetricLogBuilder
import com.amazon.sos.login.actions.LoginEpicAction
import com.amazon.sos.metrics.MetricName
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.reducers.Screen
import com.amazon.sos.notification.event_bus.events.TestPushNotificationEvent
import com.amazon.sos.notification.event_bus.impl.TestPushNotificationEventBus
import com.amazon.sos.paging_readiness.reducers.TileId
import com.amazon.sos.paging_readiness.views.RiskResolutionView
import com.amazon.sos.pong.PongView
import com.amazon.sos.redux.Store
import com.amazon.sos.redux.core.Action
import com.amazon.sos.redux.core.Epic
import com.amazon.sos.services.UseCases
import com.amazon.sos.util.TimeUtil
import com.amazonaws.services.cloudwatch.model.StandardUnit
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class ReadinessEpic(
    private val useCases: UseCases,
    private val timeUtil: TimeUtil,
    private val testPushNotificationEventBus: TestPushNotificationEventBus
) : Epic<AppState> {
    /**
     * Delay after a successful send before TestPushExpired is posted to the bus, so a waiting
     * check still ends when no push arrives.
     */
    private val TEST_PUSH_MS_TIMEOUT = 30000L // 30 seconds

    /**
     * Subscription of the latest expiry timer; null until the first successful send.
     */
    private var testPushExpiryTimer: Disposable? = null

    /**
     * No branch reads the state argument; every action not listed falls through to an empty
     * observable.
     */
    override fun map(action: Action, state: AppState): Observable<Action> {
        return when (action) {
            is GetRisksAction.OnRefresh,
            is AppAction.Activated -> {
                // A manual refresh and app activation trigger the same fetch; the unchecked cast
                // assumes the use case emits Action items.
                useCases.getRisksUseCase.invoke() as Observable<Action>
            }
            is ReadinessEpicAction.OnClickEasterEgg -> {
                // Records one easter egg discovery as a count metric before navigating.
                Logger.logMetric(
                    MetricLogBuilder().addMetricLog(
                        metricName = MetricName.PongDiscoveryCount,
                        value = 1.0,
                        unit = StandardUnit.Count,
                    )
                )
                Logger.i(
                    event = "PONG",
                    method = "onClick",
                    message = "User finds an easter egg"
                )

                // Screens are identified by the view's fully qualified class name.
                val pongView = PongView::class.java.name
                val pongScreen = pongView.let {
                    Screen(it)
                }
                // Pushed onto the navigation stack, unlike OnViewRisk below, which uses GoTo with
                // a full-screen screen.
                Observable.just(NavigationAction.Push(pongScreen))
            }
            is ReadinessEpicAction.RebuildDndTile -> {
                // Each Rebuild branch maps the single tile result to one UpdateReadinessTile keyed
                // by the matching TileId; the four branches differ only in use case and id.
                useCases.buildDndTileUseCase.invoke().flatMapObservable { result ->
                    Observable.just(
                        ReadinessEpicAction.UpdateReadinessTile(
                            id = TileId.DND,
                            tile = result
                        )
                    )
                }
            }
            is ReadinessEpicAction.RebuildConnectionTile -> {
                useCases.buildConnectionTileUseCase.invoke().flatMapObservable { result ->
                    Observable.just(
                        ReadinessEpicAction.UpdateReadinessTile(
                            id = TileId.CONNECTION,
                            tile = result
                        )
                    )
                }
            }
            is ReadinessEpicAction.RebuildPushTestTile -> {
                useCases.buildPushTileUseCase.invoke().flatMapObservable { result ->
                    Observable.just(
                        ReadinessEpicAction.UpdateReadinessTile(
                            id = TileId.PUSH,
                            tile = result
                        )
                    )
                }
            }
            is ReadinessEpicAction.RebuildAuthTile -> {
                useCases.buildAuthTileUseCase.invoke().flatMapObservable { result ->
                    Observable.just(
                        ReadinessEpicAction.UpdateReadinessTile(
                            id = TileId.AUTH,
                            tile = result
                        )
                    )
                }
            }
            is ReadinessEpicAction.StartPushNotificationReadinessCheck -> {
                // Starts a new test push round; see sendPushNotificationRequest.
                sendPushNotificationRequest()
            }
            is ReadinessEpicAction.WaitForTestPushNotification -> {
                // Normally reached through the Store dispatch inside sendPushNotificationRequest.
                handlePushReceiveBusEvents()
            }
            is ReadinessEpicAction.WaitForActivation -> {
                // Answered by dispatching LoginEpicAction.RetryActivation.
                Observable.just(LoginEpicAction.RetryActivation)
            }
            is ReadinessEpicAction.LogoutClick -> {
                // LogoutSuccess is emitted only after the token reset completes; defer creates it
                // at that point.
                val obs = useCases.performResetAuthTokensUseCase.invoke().andThen(
                    Observable.defer {
                        Observable.just(ReadinessEpicAction.LogoutSuccess as Action)
                    }
                )
                // A reset error becomes LogoutFailure carrying the throwable instead of ending the
                // stream with an error.
                obs.onErrorReturn {
                    ReadinessEpicAction.LogoutFailure(it)
                }
            }
            is NavigationAction.SelectPagingReadinessTab -> {
                // Opening the readiness tab rebuilds only the DND tile.
                Observable.just(ReadinessEpicAction.RebuildDndTile)
            }
            is ReadinessEpicAction.OnViewRisk -> {
                // Unlike the easter egg, this screen is marked full screen and opened with GoTo.
                val riskResolutionView = RiskResolutionView::class.java.name
                val screen = riskResolutionView.let {
                    Screen(
                        it,
                        isFullScreen = true
                    )
                }
                Observable.just(NavigationAction.GoTo(screen))
            }
            is ReadinessEpicAction.AcknowledgeDeviceRisk -> {
                // Passes the risk id and acknowledge flag through; the use case result is
                // converted with toObservable.
                val uc = useCases.acknowledgeRiskUseCase
                uc.invoke(action.riskId, action.isAck).toObservable()
            }
            else -> {
                Observable.empty()
            }
        }
    }

    /**
     * blockingFirst parks a thread until the first event on the bus, either a received push or the
     * expiry event, so the callable is moved to the IO scheduler. That event is turned into
     * follow-up actions by handleTestPushEventUseCase.
     */
    fun handlePushReceiveBusEvents(): Observable<Action> {
        val result = Observable.fromCallable { testPushNotificationEventBus.blockingFirst() }
            .subscribeOn(Schedulers.io())
            .flatMap { blockingEvent ->
                useCases.handleTestPushEventUseCase.invoke(blockingEvent).flatMapObservable { action ->
                    Observable.just(action)
                }
            }

        return result
    }

    /**
     * Returns SendTestPushSuccess or TestPushFailure.
     */
    fun sendPushNotificationRequest(): Observable<Action> {
        // Reset any existing event bus
        testPushNotificationEventBus.reset(BehaviorSubject.create())
        // Set before the request goes out, so the time is in place before any push for this round
        // can arrive.
        testPushNotificationEventBus.timePushNotificationSent = timeUtil.currentTimeMillis()

        // Send Push Notification and start to listen for events

        val sendTestPushResult = useCases.sendTestPushNotificationUseCase.invoke().flatMapObservable { _ ->
            // Observe for push timer to expire; a newer request cancels the older timer
            testPushExpiryTimer?.dispose()
            // The timer starts only after the send succeeds: a send succeeding at t=0 posts
            // TestPushExpired at t=30000 ms unless a later send disposes it first.
            testPushExpiryTimer = Observable
                .timer(TEST_PUSH_MS_TIMEOUT, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe {
                    // Notify listener via event to handle expired push request
                    testPushNotificationEventBus.send(TestPushNotificationEvent.TestPushExpired)
                }

            // Start listening for receiving a push and the expiration event
            Store.dispatch(ReadinessEpicAction.WaitForTestPushNotification)
            // The wait action goes straight to the Store as a side effect, while
            // SendTestPushSuccess is the value this flow emits.
            Observable.just(ReadinessEpicAction.SendTestPushSuccess as Action)
        }

        // Any send error is logged and mapped to TestPushFailure; in that case no timer starts and
        // no wait is dispatched.
        return sendTestPushResult.onErrorReturn { error ->
            Logger.e(
                "ReadinessEpic",
                "sendPushNotificationRequest",
                "Failed to send a test push notification request to sos due to: ${error.cause}",
                error,
            )
            ReadinessEpicAction.TestPushFailure(
                error = ErrorEntity.ReadinessError.TestPushRequestError
            )
        }
    }
}
