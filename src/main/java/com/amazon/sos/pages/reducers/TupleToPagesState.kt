/*
 * Rebuilds a PagesState from the Tuple15 produced by PagesStateToTuple. A state turned into a
 * tuple and back keeps its field values only while both sides use the same order.
 */
package com.amazon.sos.pages.reducers

import arrow.core.Tuple15

import com.amazon.sos.events_list.reducers.SearchUiState
import com.amazon.sos.send_page.reducers.SearchContactsUiState
import com.amazon.sos.send_page.reducers.SendPageUiState
import com.amazonaws.services.aws_android_sdk_sos.model.Contact
import com.amazonaws.services.aws_android_sdk_sos.model.Plan

/**
 * Arguments reach the PagesState constructor by position, not by name, so tuple.first must match
 * its first parameter, and so on. For example, tuple.fourth, which PagesStateToTuple fills from
 * searchText, lands in whatever the fourth constructor parameter is.
 */
object TupleToPagesState : (Tuple15<SearchUiState, SearchContactsUiState, PageListState, String?, List<Contact>, List<Plan>, SendPageUiState, Int, BulkReadingState, Map<String, Page>, List<String>, Set<String>, Boolean, String?, String?>) -> PagesState {
    override fun invoke(tuple: Tuple15<SearchUiState, SearchContactsUiState, PageListState, String?, List<Contact>, List<Plan>, SendPageUiState, Int, BulkReadingState, Map<String, Page>, List<String>, Set<String>, Boolean, String?, String?>): PagesState =
      PagesState(
        tuple.first,
        tuple.second,
        tuple.third,
        tuple.fourth,
        tuple.fifth,
        tuple.sixth,
        tuple.seventh,
        tuple.eighth,
        tuple.ninth,
        tuple.tenth,
        tuple.eleventh,
        tuple.twelfth,
        tuple.thirteenth,
        tuple.fourteenth,
        tuple.fifteenth
      )
}
