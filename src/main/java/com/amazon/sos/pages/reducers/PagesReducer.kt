/*
 * Reduces page actions into new AppState values, mostly through Arrow optics on pagesState and
 * incidentState, and returns the state unchanged for unknown actions. The list-success branch
 * first merges pages into pagesState, then uses that intermediate state to sort and merge page ids
 * into incidents. Deletion only flags pages and never removes them.
 */
package com.amazon.sos.pages.reducers

import arrow.optics.PEvery
import arrow.optics.dsl.every

import com.amazon.sos.app.reducers.AppState
import arrow.optics.copy
import arrow.optics.dsl.index
import arrow.optics.typeclasses.Index
import com.amazon.sos.app.reducers.pagesState
import com.amazon.sos.app.reducers.incidentState
import com.amazon.sos.error.ErrorEntity
import com.amazon.sos.events_list.reducers.SearchUiState
import com.amazon.sos.incidents.reducers.Incident
import com.amazon.sos.incidents.reducers.IncidentState
import com.amazon.sos.pages.actions.PagesEpicAction
import com.amazon.sos.pages.actions.PagesUiAction
import com.amazon.sos.redux.core.Action
import com.amazon.sos.redux.core.Reducer
import java.time.Instant

/**
 * Returns the stored page, or null for an unknown id.
 */
val selectPageById = { state: AppState, id: String ->
    state.pagesState.byId[id]
}
/**
 * A BASE page is its own event, an INCIDENT page resolves to its incidentId, and a missing page or
 * any other type gives null.
 */
val selectIdByType = { state: AppState, id: String ->
    when (state.pagesState.byId[id]?.type) {
        Page.Type.BASE -> id
        Page.Type.INCIDENT -> state.pagesState.byId[id]?.incidentId
        else -> null
    }
}

// Pages are only flagged as deleted and dropped from the selection, not removed from the map.
fun deletePages(state: AppState, ids: Set<String>): AppState {
    // Ids that no stored page has are ignored.
    val newState = AppState.pagesState.byId.every(PEvery.map()).modify(state) { page ->
        if (ids.contains(page.id))
            page.copy(isDeleted = true)
        else
            page
    }
    // Ids that were not selected leave selectedIds unchanged.
    return AppState.pagesState.selectedIds.modify(newState) { it - ids }
}

class PagesReducer : Reducer<AppState> {
    override fun reduce(action: Action, state: AppState): AppState {
        return when (action) {
            is PagesUiAction.RefreshPages -> {
                // Loaded pages stay in place while the refresh runs.
                state.copy(pagesState = state.pagesState.copy(pageListState = PageListState.Loading))
            }
            is PagesEpicAction.ListPagesSuccess -> {
                // Includes the null-key group of pages with no incident, so those pages still
                // reach byId and allIds.
                val allPages = action.incidentIdToPage.values.flatten()

                val incidentPageState = AppState.pagesState.modify(state) { pagesState ->
                    val byId = pagesState.byId + allPages.associateBy { it.id }
                    // A received page replaces a stored one with the same id, and the sort reads
                    // this merged byId so new pages have objects to compare; compareBy relies on
                    // Page's own Comparable ordering.
                    pagesState.copy(
                        pageListState = PageListState.None,
                        byId = byId,
                        allIds = (pagesState.allIds + allPages.map { it.id })
                            // remove duplicates if paginating and refreshing
                            .distinct()
                            // must map to page objects to sort
                            .sortedWith(compareBy { byId[it] })
                    )
                }

                // Dropping the null key means pages without an incident update no incident.
                val responseIncidents = action.incidentIdToPage.filterKeys { it != null }.mapKeys { it.key!! }
                    .mapValues {
                        val incident = state.incidentState.byId[it.key]
                        val pageIds = it.value.map { page -> page.id }

                        // An unknown incident gets just the received ids, while a known one merges
                        // them, e.g. [p1, p2] plus [p2, p3] gives [p1, p2, p3] before sorting.
                        // Sorting reads incidentPageState, the only state holding the new pages.
                        if (incident == null) {
                            Incident(
                                id = it.key,
                                pageIds = pageIds
                                    // remove duplicates if paginating and refreshing
                                    .distinct()
                                    // must map to page objects to sort
                                    .sortedWith(compareBy { incidentPageState.pagesState.byId[it] })
                            )
                        } else {
                            incident.copy(
                                pageIds = (incident.pageIds + pageIds)
                                    // remove duplicates if paginating and refreshing
                                    .distinct()
                                    // must map to page objects to sort
                                    .sortedWith(compareBy { incidentPageState.pagesState.byId[it] })
                            )
                        }
                    }

                // Merged incidents replace stored ones by key; allIds appends new non-null keys
                // unsorted, e.g. [a, b] with keys b, c and null becomes [a, b, c].
                AppState.incidentState.modify(incidentPageState) { incidentState ->
                    incidentState.copy(
                        byId = incidentState.byId + responseIncidents,
                        // remove duplicates if paginating
                        allIds = (incidentState.allIds + action.incidentIdToPage.keys.filterNotNull())
                            .distinct()
                    )
                }
            }
            is PagesEpicAction.ListPageError -> {
                // The error is kept while the existing pages remain.
                state.copy(pagesState = state.pagesState.copy(pageListState = PageListState.Error(action.error)))
            }
            is PagesUiAction.MarkAsRead -> {
                val page = state.pagesState.byId[action.id]
                // A missing page, or canRead false or null, leaves the state as is.
                if (page?.readStatus?.canRead == true) {
                    AppState.pagesState.byId.index(Index.map(), action.id).readStatus.set(state, ReadStatus.Loading)
                } else {
                    state
                }
            }
            is PagesEpicAction.SendReceiptSuccess -> {
                // The map index optic changes nothing for an id missing from byId, so such
                // receipts are dropped.
                AppState.pagesState.byId.index(Index.map(), action.pageId).readStatus.set(
                    state,
                    ReadStatus.Read(action.readTime)
                )
            }
            is PagesEpicAction.SendReceiptError -> {
                // Stores the failure in the page's readStatus, again only if the page is present.
                AppState.pagesState.byId.index(Index.map(), action.pageId).readStatus.set(
                    state,
                    ReadStatus.ReadError(action.error as ErrorEntity)
                )
            }
            is PagesUiAction.OnSearchQueryChanged -> {
                // A new query resets search to Loading, clears the list status and records the
                // text.
                state.copy(pagesState = state.pagesState.copy(searchUiState = SearchUiState.Loading, pageListState = PageListState.None, searchText = action.searchText))
            }
            is PagesEpicAction.SearchSuccess -> {
                state.copy(pagesState = state.pagesState.copy(searchUiState = SearchUiState.Success))
            }
            is PagesUiAction.ExitSearch -> {
                // Same resets as a query change, with searchText cleared.
                state.copy(pagesState = state.pagesState.copy(searchUiState = SearchUiState.Loading, pageListState = PageListState.None, searchText = null))
            }
            is PagesEpicAction.UpdateBulkReadingStatus -> {
                /*
                * Reset the count for bulk reading when
                * user stops the on-going read all.
                */
                var newState = state
                // Starting a bulk read leaves the counter and status visibility untouched;
                // stopping also hides the status.
                if (!action.isBulkReading) {
                    newState = AppState.pagesState.numOfAcceptedPagesThroughBulkOperation.set(newState, 0)
                    newState = AppState.pagesState.bulkReadingState.showBulkReadingStatus.set(newState, false)
                }

                AppState.pagesState.bulkReadingState.isBulkReading.set(
                    newState,
                    action.isBulkReading
                )
            }
            is PagesEpicAction.IndividualBulkSendReceiptSuccess -> {
                // The count rises before the page lookup, so it increments even for a page id not
                // in byId.
                AppState.pagesState.numOfAcceptedPagesThroughBulkOperation.modify(
                    state
                ) { existingCounter -> existingCounter + 1 }.run {
                    // The page id is the last colon-separated segment of the ARN, e.g. "a:b:p1"
                    // gives "p1"; readTime is in epoch milliseconds.
                    AppState.pagesState.byId.index(
                        Index.map(),
                        action.pageArn.split(":").last()
                    ).readStatus.set(
                        this,
                        ReadStatus.Read(Instant.ofEpochMilli(action.readTime))
                    )
                }
            }
            is PagesEpicAction.IncludeDeepLinkedPage -> {

                // Both ids get the same value, resolved from the page as already stored, so a page
                // not yet in byId sets both to null.
                state.copy {
                    AppState.pagesState.nullableViewingEventId.set(selectIdByType(state, action.page.id))
                    AppState.pagesState.nullableDeepLinkedEventId.set(selectIdByType(state, action.page.id))
                }
            }
            is PagesEpicAction.LocalDeleteSuccess -> {
                deletePages(state, action.ids.toSet())
            }
            is PagesEpicAction.AddPageEntry -> {
                // Inserts or replaces the page; allIds gains the id at its end, unsorted, only if
                // byId lacked it.
                state.copy(
                    pagesState = state.pagesState.copy(
                        byId = state.pagesState.byId + (action.page.id to action.page),
                        allIds = if (state.pagesState.byId.containsKey(action.page.id)) {
                            state.pagesState.allIds
                        } else {
                            state.pagesState.allIds + action.page.id
                        },
                    ),
                )
            }
            is PagesUiAction.ToggleSelect -> {
                // Toggles one id: a selected id is removed, any other id is added.
                AppState.pagesState.modify(state) { pagesState ->
                    val selectedIds = if (pagesState.selectedIds.contains(action.id)) {
                        pagesState.selectedIds.minus(action.id)
                    } else {
                        pagesState.selectedIds.plus(action.id)
                    }
                    pagesState.copy(selectedIds = selectedIds)
                }
            }
            is PagesEpicAction.RefreshPageSuccess -> {
                // Only subject and content change; an unknown id leaves the state as is.
                AppState.pagesState.byId.index(Index.map(), action.id).modify(state) {
                    it.copy(subject = action.subject, content = action.content)
                }
            }
            else -> state
        }
    }
}
