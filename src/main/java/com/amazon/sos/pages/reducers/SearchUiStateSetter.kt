/*
 * Returns a copy of PagesState with searchUiState replaced, leaving the input state untouched.
 */
package com.amazon.sos.pages.reducers

import com.amazon.sos.events_list.reducers.SearchUiState

object SearchUiStateSetter: (PagesState, SearchUiState) -> PagesState by { pagesState: PagesState, value: SearchUiState ->
    pagesState.copy(searchUiState = value)
}
