/*
 * Returns a copy of the state with searchUiState replaced by the given value.
 */
package com.amazon.sos.pages.reducers

import com.amazon.sos.events_list.reducers.SearchUiState

internal object PagesStateSearchUiStateSetter : Function2<PagesState, SearchUiState, PagesState> {
    override fun invoke(pagesState: PagesState, value: SearchUiState): PagesState =
        pagesState.copy(searchUiState = value)
}
