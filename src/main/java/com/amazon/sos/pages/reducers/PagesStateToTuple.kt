/*
 * Flattens fifteen PagesState fields into an arrow Tuple15, the reverse of TupleToPagesState.
 * Together the two let code treat the state as one positional value and rebuild it afterwards.
 */
package com.amazon.sos.pages.reducers

import arrow.core.Tuple15

import com.amazon.sos.events_list.reducers.SearchUiState
import com.amazon.sos.send_page.reducers.SearchContactsUiState
import com.amazon.sos.send_page.reducers.SendPageUiState
import com.amazonaws.services.aws_android_sdk_sos.model.Contact
import com.amazonaws.services.aws_android_sdk_sos.model.Plan

/**
 * Slots 4, 14 and 15 are all String? (searchText, viewingEventId, deepLinkedEventId), so the
 * compiler cannot catch a swap among them. Keep this order in step with TupleToPagesState, which
 * reads the same positions back.
 */
object PagesStateToTuple : (PagesState) -> Tuple15<SearchUiState, SearchContactsUiState, PageListState, String?, List<Contact>, List<Plan>, SendPageUiState, Int, BulkReadingState, Map<String, Page>, List<String>, Set<String>, Boolean, String?, String?> {
    // Fields in the tuple follow the declaration order of PagesState
    override fun invoke(pagesState: PagesState): Tuple15<SearchUiState, SearchContactsUiState, PageListState, String?, List<Contact>, List<Plan>, SendPageUiState, Int, BulkReadingState, Map<String, Page>, List<String>, Set<String>, Boolean, String?, String?> =
      Tuple15(
        pagesState.searchUiState,
        pagesState.searchContactsState,
        pagesState.pageListState,
        pagesState.searchText,
        pagesState.contactList,
        pagesState.planList,
        pagesState.sendPageUiState,
        pagesState.numOfAcceptedPagesThroughBulkOperation,
        pagesState.bulkReadingState,
        pagesState.byId,
        pagesState.allIds,
        pagesState.selectedIds,
        pagesState.staySelecting,
        pagesState.viewingEventId,
        pagesState.deepLinkedEventId
      )
}
