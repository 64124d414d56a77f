/*
 * Returns a copy of the first PagesState with searchContactsState replaced by the second argument,
 * leaving the first untouched.
 */
package com.amazon.sos.pages.reducers

import com.amazon.sos.send_page.reducers.SearchContactsUiState

object SearchContactsStateSetter : (PagesState, SearchContactsUiState) -> PagesState {
    override fun invoke(first: PagesState, second: SearchContactsUiState) = first.copy(searchContactsState = second)
}
