/*
 * Function object that reads the search UI state out of PagesState.
 */
package com.amazon.sos.pages.reducers

import com.amazon.sos.events_list.reducers.SearchUiState

object SearchUiStateGetter: (PagesState) -> SearchUiState by { pagesState: PagesState ->
    pagesState.searchUiState
}
