/*
 * Rebuilds a PagesState from a Tuple15, the reverse of PagesToTuple, so state can round-trip
 * through a flat fifteen-slot form.
 */
package com.amazon.sos.pages.reducers

import arrow.core.Tuple15
import com.amazon.sos.events_list.reducers.SearchUiState
import com.amazon.sos.send_page.reducers.SearchContactsUiState
import com.amazon.sos.send_page.reducers.SendPageUiState
import com.amazonaws.services.aws_android_sdk_sos.model.Contact
import com.amazonaws.services.aws_android_sdk_sos.model.Plan

object PagesFromTuple : Function1<
        Tuple15<SearchUiState, SearchContactsUiState, PageListState, String?, List<Contact>, List<Plan>, SendPageUiState, Int, BulkReadingState, Map<String, Page>, List<String>, Set<String>, Boolean, String?, String?>,
        PagesState
        > {

    // Each slot goes positionally into the PagesState constructor, so a round trip keeps values
    // only while slot N here and in PagesToTuple both map to the constructor's Nth parameter; for
    // instance the fourth slot, filled from searchText, lands in whatever parameter is fourth.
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
