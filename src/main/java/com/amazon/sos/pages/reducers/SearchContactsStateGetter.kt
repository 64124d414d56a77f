/*
 * Reads the searchContactsState field, a SearchContactsUiState, from a PagesState without changing
 * it.
 */
package com.amazon.sos.pages.reducers

import com.amazon.sos.send_page.reducers.SearchContactsUiState

object SearchContactsStateGetter : (PagesState) -> SearchContactsUiState {
    override fun invoke(pagesState: PagesState): SearchContactsUiState = pagesState.searchContactsState
}
