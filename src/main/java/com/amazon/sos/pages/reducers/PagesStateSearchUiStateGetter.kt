/*
 * Reads searchUiState from the state; PagesStateSearchUiStateSetter writes the same field.
 */
package com.amazon.sos.pages.reducers

import com.amazon.sos.events_list.reducers.SearchUiState

internal object PagesStateSearchUiStateGetter : Function1<PagesState, SearchUiState> {
    override fun invoke(pagesState: PagesState): SearchUiState = pagesState.searchUiState
}
