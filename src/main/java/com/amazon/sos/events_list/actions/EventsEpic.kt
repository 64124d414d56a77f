/*
 * Turns event-list UI actions into follow-up actions for the redux store, reading the current
 * AppState and calling use cases. Marking as read and deleting both stop the alarm stage first,
 * then act on the pages and incidents currently selected. Results come back as a deselect action
 * or a local-delete success or error. Viewing pushes the details screen, and undo emits nothing.
 */
package com.amazon.sos.events_list.actions

import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.event_details.ui.EventDetailsView
import com.amazon.sos.incidents.actions.IncidentEpicAction
import com.amazon.sos.incidents.reducers.subPageIds
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.reducers.Screen
import com.amazon.sos.pages.actions.PagesEpicAction
import com.amazon.sos.redux.core.Action
import com.amazon.sos.redux.core.Epic
import com.amazon.sos.services.UseCases

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class EventsEpic(
    private val useCases: UseCases,
) : Epic<AppState> {
    override fun map(
        action: Action,
        state: AppState
    ): Observable<out Action> = when (action) {
        is EventsUiAction.MarkSelectedAsRead -> useCases.stopAlarmStageUseCase().andThen(Single.fromCallable {
            // Takes the selected pages plus every page of each selected incident. The set drops
            // duplicates, so a page that is selected and also inside a selected incident counts
            // once. Ids missing from byId are skipped.
            state.pagesState.selectedIds.toMutableSet().apply {
                addAll(
                    state.incidentState.selectedIds.flatMap { id ->
                        state.incidentState.byId[id]?.pageIds.orEmpty()
                    }
                )
            }.mapNotNull { id ->
                state.pagesState.byId[id]
            }.toList()
        }).flatMapCompletable {
            // Local read marking runs on an IO thread and is not awaited, so only the bulk-read
            // worker enqueue decides when the deselect action is emitted.
            useCases.markPagesAsLocallyReadUseCase(it).subscribeOn(Schedulers.io()).subscribe()
            useCases.enqueueBulkReadWorkerUseCase(it)
        }.andThen(Observable.just(EventsUiAction.DeselectAllEvents(false)))
        is EventsUiAction.ViewEvent -> Observable.just(NavigationAction.Push(Screen(EventDetailsView::class.java.name,true)))
        is EventsUiAction.DeleteSelected -> {
            useCases.stopAlarmStageUseCase().onErrorComplete().subscribe()
            val pagesSingle = useCases.deleteLocalPagesIfIsLocallyReadUseCase(
                state.pagesState.selectedIds.toList()
            )
            val incidentsSingle = useCases.deleteLocalPagesAndIncidentIfAllIsLocallyReadUseCase(
                state.incidentState.selectedIds.toList()
            )
            // Reports success when either side returns deleted ids, filling the other side with an
            // empty list; reports an error only when neither does.
            Single.zip(pagesSingle, incidentsSingle, { pagesAction, incidentsAction ->
                val pageIds = (pagesAction as? PagesEpicAction.LocalDeleteSuccess)?.ids?.toList()
                val incidentIds =
                    (incidentsAction as? IncidentEpicAction.LocalDeleteSuccess)?.deletedIds?.toList()
                if (pageIds != null || incidentIds != null) {
                    EventsEpicAction.LocalDeleteSuccess(
                        pageIds = pageIds ?: emptyList(),
                        incidentIds = incidentIds ?: emptyList()
                    )
                } else {
                    EventsEpicAction.LocalDeleteError
                }
            }).toObservable()
        }
        is EventsUiAction.UndoDelete -> {
            // Undo restores the listed pages together with the sub-pages of the listed incidents;
            // errors are dropped and no action follows.
            val ids = (action.pageIds + state.incidentState.subPageIds(
                ids = action.incidentIds
            ))
            useCases.undoDeletePagesUseCase(ids).onErrorComplete().andThen(Observable.empty())
        }
        else -> Observable.empty()
    }
}
