package com.amazon.sos.events_list.reducers

import arrow.optics.Every
import arrow.optics.dsl.every

import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.app.reducers.incidentState
import com.amazon.sos.app.reducers.pagesState
import com.amazon.sos.events_list.actions.EventsEpicAction
import com.amazon.sos.events_list.actions.EventsUiAction
import com.amazon.sos.incidents.reducers.byId
import com.amazon.sos.incidents.reducers.deleteIncidents
import com.amazon.sos.incidents.reducers.selectedIds
import com.amazon.sos.pages.reducers.bulkReadingState
import com.amazon.sos.pages.reducers.byId
import com.amazon.sos.pages.reducers.deletePages
import com.amazon.sos.pages.reducers.nullableDeepLinkedEventId
import com.amazon.sos.pages.reducers.numOfAcceptedPagesThroughBulkOperation
import com.amazon.sos.pages.reducers.showBulkReadingStatus
import com.amazon.sos.pages.reducers.viewingEventId
import com.amazon.sos.redux.core.Action
import com.amazon.sos.redux.core.Reducer

class EventsReducer : Reducer<AppState> {
  /**
   * Each branch builds a new AppState through optics, and unmatched actions return the given state
   * unchanged. ViewEvent clears the deep-linked id before setting the viewing id.
   * MarkSelectedAsRead resets the accepted-page count to 0 before showing the bulk status. In
   * both, the two changes land in one returned state. SelectAllEvents passes the incident state
   * from before the update to selectBasePageIds; only its selectedIds differ from the updated one.
   */
  override fun reduce(action: Action, state: AppState): AppState =
    when (action) {
      is EventsUiAction.DeselectAllEvents ->
        AppState.incidentState
          .selectedIds
          .set(state, emptySet())
          .let { incidentsUpdatedAppState ->
            AppState.pagesState.modify(incidentsUpdatedAppState) { pagesState ->
              pagesState.copy(
                selectedIds = emptySet(),
                showCheckboxes = action.staySelecting,
              )
            }
          }
      is EventsUiAction.SelectAllEvents ->
        AppState.incidentState
          .modify(state) { incidentState ->
            incidentState.copy(
              selectedIds = incidentState.allIds.toSet(),
            )
          }
          .let { incidentsUpdatedAppState ->
            AppState.pagesState.modify(incidentsUpdatedAppState) { pagesState ->
              pagesState.copy(
                selectedIds = selectBasePageIds(pagesState, state.incidentState).toSet(),
                showCheckboxes = true,
              )
            }
          }
      is EventsEpicAction.LocalDeleteSuccess ->
        state
          .deletePages(action.pageIds.toSet())
          .deleteIncidents(action.incidentIds.toSet())

      is EventsUiAction.UndoDelete -> AppState.incidentState
        .byId.every(Every.map())
        .modify(state) { incident ->
          if (incident.id in action.incidentIds) {
            // Only the deleting flag is cleared. An incident already removed by LocalDeleteSuccess
            // is no longer in byId, so Every.map() cannot restore it.
            incident.copy(
              // transient deleting: true -> false
              deleting = false,
            )
          } else {
            incident
          }
        }
        .let { incidentsUndeletedState ->
          AppState.pagesState.byId.every(Every.map())
            .modify(incidentsUndeletedState) { page ->
              if (page.id in action.pageIds) {
                // Pages follow the same rule. Entries already removed from byId stay removed, and
                // unlisted pages are returned as they are.
                page.copy(
                  // transient deleting: true -> false
                  deleting = false,
                )
              } else {
                page
              }
            }
        }
      is EventsUiAction.ViewEvent -> AppState.pagesState
        .viewingEventId
        .set(AppState.pagesState.nullableDeepLinkedEventId.set(state, null), action.id)

      is EventsEpicAction.ResetDeepLinking -> AppState.pagesState
        .nullableDeepLinkedEventId
        .set(state, null)

      is EventsUiAction.MarkSelectedAsRead -> AppState.pagesState
        .bulkReadingState
        .showBulkReadingStatus
        .set(
          AppState.pagesState.numOfAcceptedPagesThroughBulkOperation.set(state, 0),
          true,
        )

      else -> state
    }
}
