package com.amazon.sos.pages.reducers

import arrow.core.Tuple15
import com.amazon.sos.events_list.reducers.SearchUiState
import com.amazon.sos.send_page.reducers.SearchContactsUiState
import com.amazon.sos.send_page.reducers.SendPageUiState
import com.amazonaws.services.aws_android_sdk_sos.model.Contact
import com.amazonaws.services.aws_android_sdk_sos.model.Plan

/**
 * Flattens every PagesState field into a Tuple15, one slot per field. The slot order must match
 * what PagesFromTuple reads back; swapping two same-typed slots, such as the three String? ones,
 * still compiles.
 */
object PagesToTuple : Function1<
        PagesState,
        Tuple15<SearchUiState, SearchContactsUiState, PageListState, String?, List<Contact>, List<Plan>, SendPageUiState, Int, BulkReadingState, Map<String, Page>, List<String>, Set<String>, Boolean, String?, String?>
        > {

    override fun invoke(s: PagesState): Tuple15<SearchUiState, SearchContactsUiState, PageListState, String?, List<Contact>, List<Plan>, SendPageUiState, Int, BulkReadingState, Map<String, Page>, List<String>, Set<String>, Boolean, String?, String?> =
        Tuple15(
            s.searchUiState,
            s.searchContactsState,
            s.pageListState,
            s.searchText,
            s.contactList,
            s.planList,
            s.sendPageUiState,
            s.numOfAcceptedPagesThroughBulkOperation,
            s.bulkReadingState,
            s.byId,
            s.allIds,
            s.selectedIds,
            s.staySelecting,
            s.viewingEventId,
            s.deepLinkedEventId
        )

}
