/*
 * Turns each dispatched page-related action, read together with the current AppState, into a
 * stream of follow-up actions for the store. Work that touches storage or the network goes through
 * UseCases, and most of those calls turn a failure into an error action with onErrorReturn.
 * Several branches feed each other through the store: ViewOrSelect emits a view action and
 * MarkAsRead, and Activated or RefreshPages leads to ListPagesSuccess, which inserts placeholder
 * incidents. A deep-linked page re-enters as PageNotificationReceived so it is stored before its
 * screen opens.
 */
package com.amazon.sos.pages.actions

import com.amazon.sos.app.actions.AppAction
import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.error.ErrorEntity
import com.amazon.sos.event_details.ui.EventDetailsView
import com.amazon.sos.events_list.actions.EventsUiAction
import com.amazon.sos.events_list.reducers.selectAnyEventsAreSelected
import com.amazon.sos.incidents.actions.IncidentEpicAction
import com.amazon.sos.incidents.reducers.Incident
import com.amazon.sos.incidents.reducers.IncidentUiAction
import com.amazon.sos.log.Logger
import com.amazon.sos.log.MetricLogBuilder
import com.amazon.sos.metrics.MetricName
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.reducers.Screen
import com.amazon.sos.pages.reducers.Page
import com.amazon.sos.pages.reducers.canRead
import com.amazon.sos.pages.reducers.isRead
import com.amazon.sos.pages.reducers.requiresRefresh
import com.amazon.sos.pages.reducers.selectPageById
import com.amazon.sos.pages.reducers.type
import com.amazon.sos.redux.core.Action
import com.amazon.sos.redux.core.Epic
import com.amazon.sos.services.UseCases
import com.amazon.sos.util.extensions.toObservable
import com.amazonaws.services.cloudwatch.model.StandardUnit
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PagesEpic(
    private val useCases: UseCases
) : Epic<AppState> {

    /**
     * Runs once per action with the state as it stands at dispatch; each branch returns the
     * actions to dispatch next, or an empty stream when nothing follows.
     */
    override fun map(
        action: Action,
        state: AppState
    ): Observable<out Action> =
        when (action) {
            is AppAction.PageNotificationReceived -> {
                // Incident pages are linked to an incident before being added; base pages are
                // added directly.
                when (action.page.type) {
                    Page.Type.INCIDENT -> {
                        // Reuses the incident already in state, otherwise builds a placeholder
                        // from the page's incidentId, which must be non-null here or the !!
                        // throws.
                        val incident = state.incidentState.byId[action.page.incidentId]
                            ?: Incident(action.page.incidentId!!, "MAXIS")
                        useCases
                            .insertIncidentsUseCase(
                                listOf(incident)
                            )
                            .andThen(
                                Observable.just<Action>(
                                    IncidentEpicAction.AddPage(
                                        incident,
                                        action.page,
                                        true
                                    )
                                )
                            )
                            .onErrorReturn {
                                // If inserting the incident fails, the page is still added, only
                                // without the incident link.
                                PagesEpicAction.AddPageEntry(action.page)
                            }
                    }
                    Page.Type.BASE -> {
                        Observable.just(PagesEpicAction.AddPageEntry(action.page))
                    }
                }
            }

            is PagesUiAction.ViewOrSelect -> {
                // While a multi-select is active, a tap toggles selection instead of opening the
                // page.
                if (selectAnyEventsAreSelected(state)) {
                    Observable.just(PagesUiAction.ToggleSelect(action.id))
                } else {
                    // Opens the event first, then marks it read.
                    Observable.just(
                        EventsUiAction.ViewEvent(action.id),
                        PagesUiAction.MarkAsRead(action.id)
                    )
                }
            }

            is PagesUiAction.ViewEvent -> {
                val emittedActions = mutableListOf<Observable<Action>>()
                // Only pages whose read status allows it get MarkAsRead; RefreshPage always
                // follows, and concat keeps that order because it subscribes the list in sequence.
                if (action.event.readStatus.canRead) {
                    emittedActions += Observable.just(PagesUiAction.MarkAsRead(action.event.id))
                }
                emittedActions += Observable.just(PagesUiAction.RefreshPage(action.event.id))
                Observable.concat(emittedActions).doOnNext {
                    Logger.i("PagesEpic", "ViewEvent", "Emitting page action: $it")
                }
            }

            is AppAction.Activated,
            is PagesUiAction.RefreshPages -> {
                // Lists pages from the last 3 days and groups them by incidentId; pages without an
                // incident fall under the null key, which ListPagesSuccess filters out.
                useCases.listPagesUseCase(
                    NUMBER_OF_DAYS_AGO_FOR_LIST_PAGES
                )
                    .flatMapObservable { list ->
                        Observable.just<Action>(
                            PagesEpicAction.ListPagesSuccess(list.groupBy { it.incidentId })
                        )
                    }
                    .onErrorReturn {
                        // A failed list becomes ListPageError instead of an error that ends the
                        // returned stream.
                        PagesEpicAction.ListPageError(it)
                    }
            }

            is PagesEpicAction.ListPagesSuccess -> {
                // Insert placeholder incidents for the incident ids of the listed pages
                useCases.insertIncidentsUseCase(
                    action.incidentIdToPage.keys.filterNotNull().map { Incident(it, "MAXIS") },
                    false
                ).toObservable()
            }

            is PagesUiAction.MarkAsRead -> {
                // With no such page in state there is nothing to send a receipt for, so
                // SendReceiptError is reported for the id.
                val currentPage = selectPageById(state, action.id)
                if (currentPage == null) {
                    Observable.just(
                        PagesEpicAction.SendReceiptError(action.id, ErrorEntity.PageError.SendReadReceiptError)
                    )
                } else {
                    // Already-read pages emit nothing, so a repeated MarkAsRead does not send a
                    // second receipt.
                    if (!currentPage.readStatus.isRead()) {
                        useCases.sendReadReceiptUseCase(
                            currentPage
                        )
                            .flatMapObservable {
                                it.toObservable()
                            }
                    } else {
                        Observable.empty()
                    }
                }
            }

            is IncidentEpicAction.ViewEvent -> {
                // Incident events map to the incident's own MarkAsRead when their read status
                // allows it.
                if (action.event.readStatus.canRead) {
                    Observable.just(
                        IncidentUiAction.MarkAsRead(action.event.id)
                    )
                } else {
                    Observable.empty()
                }
            }

            is PagesUiAction.RefreshPage -> {
                if (!action.isIncident) {
                    // Records one basic-page layout metric on the io scheduler, apart from the
                    // returned stream; its result and any error are ignored.
                    Single.fromCallable {
                        MetricLogBuilder()
                            .addMetricLog(MetricName.EventLayout, 1.0, StandardUnit.Count)
                            .addProperty("LayoutType", "BasicPage")
                            .emit()
                        Unit
                    }.subscribeOn(Schedulers.io()).subscribe({ }, { })
                }
                val page = state.pagesState.byId[action.id]
                // Only pages flagged by requiresRefresh are fetched again; the result is saved
                // before RefreshPageSuccess is emitted, and a failure in either step becomes
                // RefreshPageError.
                if (page != null && page.requiresRefresh) {
                    useCases.describePageUseCase(page.arn).flatMapObservable<Action> { result ->
                        useCases.saveRefreshedPageUseCase(result)
                            .andThen(PagesEpicAction.RefreshPageSuccess(page.id, result.subject, result.content).toObservable())
                    }.onErrorReturn { t ->
                        PagesEpicAction.RefreshPageError(t)
                    }
                } else {
                    Observable.empty()
                }
            }

            is PagesUiAction.Delete -> {
                useCases.deleteLocalPagesIfIsLocallyReadUseCase(action.ids.toList())
                    .toObservable()
            }

            is PagesUiAction.OnSearchQueryChanged -> {
                // Checks the search text already held in state, not anything carried by the
                // action: " a " trims to "a", length 1, giving SearchInvalid, while "ab" gives
                // SearchSuccess; null text is also invalid.
                if (state.pagesState.searchText?.trim()
                    ?.run { isNotBlank() && length >= 2 } == true
                ) {
                    Observable.just(PagesEpicAction.SearchSuccess)
                } else {
                    Observable.just(PagesEpicAction.SearchInvalid)
                }
            }

            is PagesEpicAction.IncludeDeepLinkedPage -> {
                val isPageStored = state.pagesState.byId.containsKey(action.page.id)

                // A deep-linked page missing from state is first sent through
                // PageNotificationReceived so it gets stored, then the details screen is pushed; a
                // stored page only needs the push.
                if (!isPageStored) {
                    Observable.just(
                        AppAction.PageNotificationReceived(action.page),
                        NavigationAction.Push(Screen(EventDetailsView::class.java.name, true))
                    )
                } else {
                    Observable.just(
                        NavigationAction.Push(Screen(EventDetailsView::class.java.name, true))
                    )
                }
            }

            else -> {
                // Actions this epic does not handle produce no follow-ups.
                Observable.empty()
            }
        }

    private fun Completable.subscribeNoError(): Disposable = this
        .onErrorComplete()
        .subscribeOn(Schedulers.io())
        .subscribe()

    companion object {
        // Days of history requested when listing pages.
        const val NUMBER_OF_DAYS_AGO_FOR_LIST_PAGES = 3
    }
}
