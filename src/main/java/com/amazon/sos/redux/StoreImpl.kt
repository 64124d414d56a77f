/*
 * Runs a Redux-style store. dispatch reduces an action against currentState and emits the new
 * state, then feeds the action into a stream where middleware logs a metric and maps the action
 * through the epic, and the epic's follow-up actions are dispatched again on the Android main
 * thread. A separate subscription copies each emitted state into currentState, which both dispatch
 * and the epic read. Listeners map each state through a selector and fire only when the selected
 * value changes. Middleware and listener subscriptions sit in two containers so they can be
 * stopped separately, and the middleware starts at construction.
 */
package com.amazon.sos.redux

import com.amazon.sos.do_not_disturb.ui.DoNotDisturbSelectionView
import com.amazon.sos.event_details.ui.EventDetailsView
import com.amazon.sos.event_details.ui.engagements.EngagementListView
import com.amazon.sos.events_list.ui.EventsView
import com.amazon.sos.feedback_form.ui.SendFeedbackView
import com.amazon.sos.log.Logger
import com.amazon.sos.log.MetricLogBuilder
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.reducers.Screen
import com.amazon.sos.out_of_sync_alarm.OfflineAlarmEditView
import com.amazon.sos.paging_readiness.views.DeviceSettingsView
import com.amazon.sos.paging_readiness.views.PagingReadinessView
import com.amazon.sos.paging_readiness.views.RiskResolutionView
import com.amazon.sos.pong.PongView
import com.amazon.sos.profile.views.PrivacyNotice
import com.amazon.sos.profile.views.Profile
import com.amazon.sos.profile.views.alarm.StageEdit
import com.amazon.sos.profile.views.alarm.StageList
import com.amazon.sos.redux.core.Action
import com.amazon.sos.redux.core.Epic
import com.amazon.sos.redux.core.Reducer
import com.amazon.sos.redux.core.State
import com.amazon.sos.release_notes.ui.ReleaseNotesView
import com.amazon.sos.send_page.ui.SendPageView
import com.amazon.sos.sos_profile.views.nav.SosProfileController
import com.amazon.sos.util.extensions.addTo
import com.amazonaws.services.cloudwatch.model.StandardUnit
import com.google.common.collect.ImmutableMap

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class StoreImpl<S : State>(
    private val reducer: Reducer<S>,
    private val epic: Epic<S>,
    private val stateChanges: Subject<S>,
    private val reducedActionStream: PublishSubject<Action>,
    private val middlewareCompositeDisposable: CompositeDisposable,
    private val listenerCompositeDisposable: CompositeDisposable,
    private val logger: Logger
) {
    // Maps a screen's view class name to the user action name reported in metrics
    private val viewClassNameEventMapper: ImmutableMap<String, String> = ImmutableMap.Builder<String, String>()
        .put(DoNotDisturbSelectionView::class.java.name, "viewDoNotDisturb")
        .put(PagingReadinessView::class.java.name, "viewPagingReadinessTab")
        .put(Profile::class.java.name, "viewProfileTab")
        .put(EventDetailsView::class.java.name, "viewEventDetails")
        .put(SendPageView::class.java.name, "viewSendPage")
        .put(EngagementListView::class.java.name, "viewEngagementList")
        .put(PongView::class.java.name, "viewPongEasterEgg")
        .put(StageEdit::class.java.name, "viewStageEdit")
        .put(SendFeedbackView::class.java.name, "viewSendFeedback")
        .put(ReleaseNotesView::class.java.name, "viewReleaseNotes")
        .put(PrivacyNotice::class.java.name, "viewPrivacyNotice")
        .put(StageList::class.java.name, "viewStageList")
        .put(SosProfileController::class.java.name, "viewSosProfile")
        .put(OfflineAlarmEditView::class.java.name, "viewOfflineAlarmEdit")
        .put(EventsView::class.java.name, "viewEventList")
        .put(DeviceSettingsView::class.java.name, "viewDeviceSettings")
        .put(RiskResolutionView::class.java.name, "viewRiskResolution")
        .build()
    /**
     * Assigned only by the stateChanges subscription in startMiddleware. It stays null until that
     * subscription sees a state, and both dispatch and the epic mapping dereference it with !!.
     */
    var currentState: S? = null
        private set

    init {
        startMiddleware()
    }

    fun startMiddleware() {
        // While the middleware runs, the size check turns a repeated call into a no-op. Once
        // stopMiddleware clears the container, its size is zero again and both subscriptions are
        // rebuilt, and the replaying subject then refreshes currentState straight away.
        if (middlewareCompositeDisposable.size() == 0) {
            // Actions are handled on the io scheduler, so metric logging and epic work run off the
            // dispatching thread. currentState is read when the io thread reaches the action, so
            // it may already include later dispatches. flatMap merges the epic's response streams,
            // so responses to different actions can interleave.
            reducedActionStream
                .observeOn(Schedulers.io())
                .doOnNext { action -> recordActionEvent(action) }
                .flatMap { action ->
                    epic
                        .map(action, currentState!!)
                        .doOnNext { responseAction ->
                            Logger.d(
                                TAG,
                                "init",
                                "EPIC MAPPING $action TO $responseAction. CURRENT STATE IS $currentState"
                            )
                        }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { responseAction -> dispatch(responseAction) },
                    { error ->
                        Logger.e(
                            TAG,
                            "listen",
                            "Throwable " + error.message
                        )
                    }
                )
                .addTo(middlewareCompositeDisposable)
            // This subscription is held only in middlewareCompositeDisposable, so
            // stopListeners leaves currentState updates running.
            stateChanges
                .subscribe(
                    {
                        currentState = it
                        Logger.d(TAG, "listen", "STATE HAS UPDATED TO $it")
                    },
                    { error -> Logger.e(TAG, "listen", "Throwable " + error.message, error) }
                ).addTo(middlewareCompositeDisposable)
        }
    }

    /**
     * This also disposes the subscription that updates currentState. Until startMiddleware runs
     * again, dispatch keeps reducing against the last state that subscription saw.
     */
    fun stopMiddleware() {
        middlewareCompositeDisposable.clear()
    }

    /**
     * Disposes each subscription made through listen, while the middleware and the currentState
     * subscription keep running.
     */
    fun stopListeners() {
        listenerCompositeDisposable.clear()
    }

    fun <T> listen(
        selector: (S) -> T,
        action: (T) -> Unit
    ): Disposable {
        // Since stateChanges replays its latest state, the selector and the action run once right
        // away on the subscribing thread. Values are compared with equals, so with a selector
        // returning a two-field data class, a state in which both fields equal the previous ones
        // is dropped.
        val disposable = stateChanges
            .map { state -> selector(state) }
            .distinctUntilChanged()
            .subscribe(
                { action(it) },
                { error ->
                    Logger.e(
                        TAG,
                        "listen",
                        "Throwable " + error.message,
                        error
                    )
                }
            )
        // Adding it here lets stopListeners dispose it, and returning it lets a caller dispose it
        // alone; disposing it directly does not remove it from the container.
        listenerCompositeDisposable.add(disposable)
        return disposable
    }

    fun listen(action: (S) -> Unit): Disposable {
        // The identity selector hands the action every state that is not equal to the one before
        // it.
        return listen<S>({ state -> state }, { action(it) })
    }

    /**
     * Subscribers of stateChanges run inside onNext on the calling thread. So currentState already
     * holds the reduced state when the action is passed on to the epic. Synchronized, as the UI,
     * timers, push handlers and epics dispatch from their own threads: each action is reduced
     * against the state that the one before left, and reaches the epic.
     */
    @Synchronized
    fun dispatch(action: Action) {
        Logger.d(TAG, "listen", "DISPATCHING $action")
        stateChanges.onNext(reducer.reduce(action, currentState!!))
        // Called while the lock is held, but observeOn passes the action to the io scheduler, so
        // the epic work does not hold the lock; a follow-up action comes back to dispatch later on
        // the main thread.
        reducedActionStream.onNext(action)
    }

    private fun recordActionEvent(action: Action) {
        // Navigation actions are named after the view class of their target screen, for example a
        // Push to a screen whose view class is StageList yields viewStageList. An unmapped view
        // class yields null, so no metric is logged. All other actions use their own eventTag.
        val actionName = when (action) {
            is NavigationAction.GoTo -> processNavigationAction(action, action.screen)
            is NavigationAction.Push -> processNavigationAction(action, action.screen)
            is NavigationAction.GoToPrevious -> processNavigationAction(action, action.screen)
            else -> action.eventTag
        }
        // A null or blank name is skipped. Otherwise one Count metric of value 1 is logged, with
        // the action's metadata and the name as the UserAction dimension.
        if (!actionName.isNullOrBlank()) {
            logger.logMetric(
                metricLogBuilder = MetricLogBuilder()
                    .addMetadata(action.eventMetadata)
                    .addMetricLog(
                        name = "Count",
                        value = 1L,
                        unit = StandardUnit.Count
                    )
                    .addDimension(
                        name = "UserAction",
                        value = actionName
                    ),
                Logger.EventType.Store
            )
        }
    }

    /**
     * Returns the metric name mapped to the screen's view class name, or null when that class is
     * not one of the mapped screens.
     */
    fun processNavigationAction(action: Action, screen: Screen): String? {
        val viewClassName = screen.viewClassName
        return viewClassNameEventMapper[viewClassName]
    }

    companion object {
        const val TAG = "STORE"
    }
}
