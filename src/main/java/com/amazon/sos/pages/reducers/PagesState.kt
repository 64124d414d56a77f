/*
 * Immutable state for the pages screens. It holds search and list statuses, send-page data,
 * bulk-read progress, pages stored by id with an ordered id list, a selection set and event ids.
 * The @optics annotation has Arrow generate lenses on the companion object, which the reducer
 * composes as paths like AppState.pagesState.byId.
 */
package com.amazon.sos.pages.reducers

import arrow.optics.optics
import com.amazon.sos.events_list.reducers.SearchUiState
import com.amazon.sos.send_page.reducers.SearchContactsUiState
import com.amazon.sos.send_page.reducers.SendPageUiState
import com.amazonaws.services.aws_android_sdk_sos.model.Contact
import com.amazonaws.services.aws_android_sdk_sos.model.Plan

@optics
data class PagesState(
    val searchUiState: SearchUiState = SearchUiState.Loading,
    val searchContactsState: SearchContactsUiState = SearchContactsUiState.Success,
    val pageListState: PageListState = PageListState.None,
    val searchText: String? = null,
    val contactList: List<Contact> = listOf(),
    val planList: List<Plan> = listOf(),
    val sendPageUiState: SendPageUiState = SendPageUiState.None,
    val numOfAcceptedPagesThroughBulkOperation: Int = 0,
    val bulkReadingState: BulkReadingState = BulkReadingState(),
    val byId: Map<String, Page> = emptyMap(),
    val allIds: List<String> = emptyList(),
    val selectedIds: Set<String> = emptySet(),
    val staySelecting: Boolean = false,

    val viewingEventId: String? = null,
    val deepLinkedEventId: String? = null
) {
    /**
     * Prints only the sizes of byId, allIds and selectedIds rather than every page, while contact
     * and plan lists are printed in full.
     */
    override fun toString(): String {
        val byNum = byId.size
        val allNum = allIds.size
        val selectedNum = selectedIds.size
        return "PagesState(by-num:$byNum, all-num:$allNum, num-selected:$selectedNum, " +
                "searchUiState=$searchUiState, pageListState=$pageListState, " +
                "searchText=$searchText, " +
                "contactList=$contactList, planList=$planList, " +
                "sendPageUiState=$sendPageUiState, " +
                "numOfAcceptedPagesThroughBulkOperation=$numOfAcceptedPagesThroughBulkOperation, " +
                "bulkReadingState=$bulkReadingState, " +
                "staySelecting=$staySelecting, " +
                "viewingEventId=$viewingEventId, " +
                "deepLinkedEventId=$deepLinkedEventId)"
    }

    /**
     * Must exist, even empty, because the optics Arrow generates are extension properties on it.
     */
    companion object
}
