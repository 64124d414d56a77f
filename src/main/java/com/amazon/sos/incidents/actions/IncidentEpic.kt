/*
 * Turns each incoming action, read together with the current AppState snapshot, into an Observable
 * of follow-up actions for the redux pipeline. Some branches only re-route a UI action into
 * another action, such as a selection toggle, a view request, a refresh or a navigation push.
 * Others call a use case and emit whatever actions its result carries. Metric and logging branches
 * run their work detached on the io scheduler and emit nothing themselves. Several branches feed
 * later ones: ViewEvent may emit RefreshIncident, and AddPage may emit GetTicketMetadata.
 */
package com.amazon.sos.incidents.actions

import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.event_details.ui.comments.CommentListView
import com.amazon.sos.event_details.ui.engagements.EngagementListView
import com.amazon.sos.event_details.ui.layouts.TicketLayoutSelector
import com.amazon.sos.event_details.ui.page_components.PageHistoryView
import com.amazon.sos.events_list.actions.EventsUiAction
import com.amazon.sos.events_list.reducers.selectAnyEventsAreSelected
import com.amazon.sos.incidents.reducers.IncidentActionState
import com.amazon.sos.incidents.reducers.IncidentUiAction
import com.amazon.sos.log.Logger
import com.amazon.sos.log.MetricLogBuilder
import com.amazon.sos.metrics.MetricName
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.reducers.Screen
import com.amazon.sos.pages.actions.PagesEpicAction
import com.amazon.sos.redux.core.Action
import com.amazon.sos.redux.core.Epic
import com.amazon.sos.services.UseCases
import com.amazon.sos.type.AccessLevel
import com.amazon.sos.type.isExclusivelyAiThread
import com.amazon.sos.util.isWithinOneMinuteAgo
import com.amazonaws.services.cloudwatch.model.StandardUnit

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Log tag passed to Logger.e in the refresh-failure branch.
 */
private const val TAG = "IncidentEpic"

/**
 * Holds no state of its own beyond the injected use cases, so each result depends only on the
 * action and the state passed to map.
 */
class IncidentEpic(private val useCases: UseCases) : Epic<AppState> {
    /**
     * Branches are matched top to bottom by type checks, and any action type not listed reaches
     * the else branch, which emits nothing.
     */
    override fun map(action: Action, state: AppState): Observable<out Action> = when {
        // User explicitly views or selects an incident.
        action is IncidentUiAction.ViewOrSelect -> {
            // While at least one event is selected, a tap on an incident changes its selection
            // instead of opening it.
            if (selectAnyEventsAreSelected(state)) {
                Observable.just(IncidentUiAction.ToggleSelect(id = action.id))
            } else {
                Observable.just(EventsUiAction.ViewEvent(id = action.id))
            }
        }

        action is IncidentUiAction.MarkAsRead -> {
            // If the incident is not in state or has no pageIds, the Maybe is empty,
            // flatMapCompletable completes at once, and no read work is started.
            val pageIds = state.incidentState.byId.get(action.id)?.pageIds
            (pageIds?.let { Maybe.just(it) } ?: Maybe.empty()).flatMapCompletable { ids: List<String> ->
                val pages = ids.mapNotNull { id -> state.pagesState.byId.get(id) }
                    .also { pages ->
                        useCases.markPagesAsLocallyReadUseCase(pages)
                            .subscribeOn(Schedulers.io())
                            .subscribe()
                    }

                // The local read marking above is subscribed separately and not awaited; only this
                // worker enqueue gates completion, and andThen(Observable.empty()) means the
                // branch emits no action.
                useCases.enqueueBulkReadWorkerUseCase(pages)
            }.andThen(Observable.empty())
        }
        action is IncidentUiAction.Delete -> {
            // The ids are copied into a List for the use case, whose returned result supplies the
            // emitted actions.
            useCases.deleteLocalPagesAndIncidentIfAllIsLocallyReadUseCase(action.ids.toList())
                .toObservable()
        }

        action is IncidentEpicAction.AddPage -> {
            // With refresh set, two actions are emitted in order: the page entry first, then
            // GetTicketMetadata, which the branch below turns into a metadata fetch.
            if (action.refresh) {
                Observable.just(
                    PagesEpicAction.AddPageEntry(action.page),
                    IncidentEpicAction.GetTicketMetadata(action.incident)
                )
            } else {
                Observable.just(
                    PagesEpicAction.AddPageEntry(action.page)
                )
            }
        }

        action is IncidentEpicAction.GetTicketMetadata -> {
            // Only the incident id is passed on, and the emitted actions come from the use case
            // result.
            useCases.getTicketMetadataFromMccUseCase(action.incident.id).toObservable()
        }

        action is IncidentEpicAction.ViewEvent -> {
            val incident = state.incidentState.byId[action.event.id]
            // The network is skipped only when all three hold. For example, a null lastUpdated
            // makes the first test null, and null == true is false, so a refresh is requested
            // instead.
            if ((action.event.lastUpdated?.isWithinOneMinuteAgo() == true) && incident != null && (incident.accessLevel != AccessLevel.READ_ONLY)) {
                Observable.just(IncidentEpicAction.ViewEventSuccess(id = action.event.id))
            } else {
                // The Loading state travels with the refresh request so its handler can show
                // progress while the fetch below runs.
                Observable.just(IncidentUiAction.RefreshIncident(id = action.event.id, initialActionState = IncidentActionState.Loading))
            }
        }

        // Refreshers.
        action is IncidentUiAction.RefreshIncident -> {
            // The incident is fetched on its own rather than grouped, together with its engagement
            // targets.
            useCases.getNonGroupedIncidentFromMccUseCase(
                ticketId = action.id,
                shouldGetEngagementTargets = true
            ).toObservable()
        }

        action is IncidentEpicAction.RefreshFailure -> {
            // The logging runs on the io scheduler, and both subscribe handlers are empty, so a
            // failure inside the callable is dropped and never reaches the action stream.
            Single.fromCallable {
                Logger.e(TAG, "RefreshFailure", "Failed to refresh incident with id ${action.id}: ${action.throwable}", action.throwable)
                val incident = state.incidentState.byId[action.id]
                // The layout metric is sent only when the incident is still in state, because
                // selectLayout needs the incident itself.
                if (incident != null) {
                    MetricLogBuilder()
                        .addMetricLog(
                            MetricName.EventLayout,
                            1.0,
                            StandardUnit.Count
                        )
                        .addProperty("LayoutType", TicketLayoutSelector.selectLayout(incident).toString())
                        .addProperty("IncidentId", action.id.ifEmpty { "N/A" })
                        .emit()
                }
            }
                .subscribeOn(Schedulers.io())
                .subscribe({ }, { })

            Observable.empty()
        }

        action is IncidentUiAction.CheckInAs -> {
            // A private check-in, or an engagement identity in the "kerberos" namespace, goes
            // through the maxis use case, and every other case takes the standard one.
            if (action.isPrivate || action.ticketEngagement.engagementIdentity.namespace == "kerberos") {
                useCases.maxisCheckInAsUseCase(
                    incidentId = action.id,
                    ticketEngagement = action.ticketEngagement
                ).toObservable()
            } else {
                useCases.checkInAsUseCase(
                    incidentId = action.id,
                    ticketEngagement = action.ticketEngagement
                ).toObservable()
            }
        }

        action is IncidentUiAction.EditTicket -> {
            // The isPrivate flag alone picks between the maxis and standard ticket update, and
            // both get the same status and severity.
            if (action.isPrivate) {
                useCases.updateMaxisTicketUseCase(
                    incidentId = action.incidentId,
                    statusToSave = action.status,
                    severityToSave = action.severity
                ).toObservable()
            } else {
                useCases.updateTicketUseCase(
                    incidentId = action.incidentId,
                    statusToSave = action.status,
                    severityToSave = action.severity
                ).toObservable()
            }
        }

        action is IncidentEpicAction.GetTicketComments -> {
            // The token and thread names are passed through, so repeated GetTicketComments actions
            // can page through comments one thread set at a time.
            useCases.getTicketCommentsUseCase(
                ticketId = action.ticketId,
                nextCommentToken = action.nextCommentToken,
                threadNames = action.threadNames
            ).toObservable()
        }

        action is IncidentEpicAction.RefreshSuccess -> {
            // The count of comments can be null here because action.comments is nullable, and it
            // is reported as is.
            Single.fromCallable {
                Logger.logMetric(
                    MetricLogBuilder()
                        .addMetricLog(
                            MetricName.CommentsRetrieved.metricName,
                            action.comments?.size, StandardUnit.Count
                        )
                        .addProperty("IncidentId", action.incident.id.ifEmpty { "N/A" })
                )
                // The incident is read from the state snapshot given to map, not from the action,
                // so the layout metric is skipped if the incident is not in that state.
                val incident = state.incidentState.byId[action.incident.id]
                if (incident != null) {
                    MetricLogBuilder()
                        .addMetricLog(
                            MetricName.EventLayout,
                            1.0,
                            StandardUnit.Count
                        )
                        .addProperty("LayoutType", TicketLayoutSelector.selectLayout(incident).toString())
                        .addProperty("IncidentId", action.incident.id.ifEmpty { "N/A" })
                        .emit()
                }
            }
                .subscribeOn(Schedulers.io())
                .subscribe({ }, { })

            Observable.empty()
        }

        action is IncidentEpicAction.GetTicketCommentsSuccess -> {
            Single.fromCallable {

                Logger.logMetric(
                    MetricLogBuilder()
                        .addMetricLog(
                            MetricName.CommentsRetrieved.metricName,
                            action.comments.count(), StandardUnit.Count
                        )
                        .addProperty("IncidentId", action.ticketId.ifEmpty { "N/A" })
                )

                // Assistant load success is counted as 1.0 only for an AI-only thread set that
                // returned comments; an empty AI result logs nothing here, and the failure branch
                // below logs 0.0 for the same metric.
                if (action.threadNames.isExclusivelyAiThread && action.comments.isNotEmpty()) {
                    Logger.logMetric(
                        MetricLogBuilder()
                            .addMetricLog(
                                MetricName.OncallAssistantLoadSuccess.metricName,
                                1.0,
                                StandardUnit.Count
                            )
                            .addProperty("IncidentId", action.ticketId)
                    )
                }
            }
                .subscribeOn(Schedulers.io())
                .subscribe({ }, { })

            Observable.empty()
        }

        action is IncidentEpicAction.GetTicketCommentsFailure -> {
            // Failures on other thread sets log nothing, and the branch emits no action either
            // way.
            if (action.threadNames.isExclusivelyAiThread) {
                Single.fromCallable {
                    Logger.logMetric(
                        MetricLogBuilder()
                            .addMetricLog(
                                MetricName.OncallAssistantLoadSuccess.metricName,
                                0.0,
                                StandardUnit.Count
                            )
                            .addProperty("IncidentId", action.ticketId)
                    )
                }
                    .subscribeOn(Schedulers.io())
                    .subscribe({ }, { })
            }

            Observable.empty()
        }

        action is IncidentEpicAction.CreateComment -> {
            // The sourceAiCommentId is carried through so the success and failure actions can tell
            // whether the comment started as an AI comment.
            useCases.createTicketCommentUseCase(
                ticketId = action.ticketId,
                threadName = action.threadName,
                contentType = action.contentType,
                message = action.message,
                sourceAiCommentId = action.sourceAiCommentId
            ).toObservable()
        }

        action is IncidentEpicAction.CreateCommentSuccess -> {
            // The post metric is logged only when the comment came from an AI comment: 1.0 here on
            // success and 0.0 in the failure branch.
            action.sourceAiCommentId?.let {
                Single.fromCallable {
                    Logger.logMetric(
                        MetricLogBuilder()
                            .addMetricLog(
                                MetricName.OncallAssistantPostSuccess.metricName,
                                1.0,
                                StandardUnit.Count
                            )
                            .addProperty("IncidentId", action.ticketId)
                    )
                }
                    .subscribeOn(Schedulers.io())
                    .subscribe({ }, { })
            }

            Observable.empty()
        }

        action is IncidentEpicAction.CreateCommentFailure -> {
            action.sourceAiCommentId?.let {
                Single.fromCallable {
                    Logger.logMetric(
                        MetricLogBuilder()
                            .addMetricLog(
                                MetricName.OncallAssistantPostSuccess.metricName,
                                0.0,
                                StandardUnit.Count
                            )
                            .addProperty("IncidentId", action.ticketId)
                    )
                }
                    .subscribeOn(Schedulers.io())
                    .subscribe({ }, { })
            }

            Observable.empty()
        }

        action is IncidentUiAction.ViewTicketEngagementList -> {
            // Each list screen is pushed full screen, as are the comment and page-history
            // screens below.
            val screen = Screen(EngagementListView::class.java.name, isFullScreen = true)
            // Each list screen is pushed by its view's class name, so the navigation reducer finds
            // the screen by that string.
            Observable.just(
                NavigationAction.Push(
                    screen = screen
                )
            )
        }

        action is IncidentUiAction.ViewCommentList -> {
            val screen = Screen(CommentListView::class.java.name, isFullScreen = true)
            Observable.just(
                NavigationAction.Push(
                    screen = screen
                )
            )
        }
        action is IncidentUiAction.ViewAssociatedPagesList -> {
            val screen = Screen(PageHistoryView::class.java.name, isFullScreen = true)
            Observable.just(
                NavigationAction.Push(
                    screen = screen
                )
            )
        }

        else -> Observable.empty()
    }
}
