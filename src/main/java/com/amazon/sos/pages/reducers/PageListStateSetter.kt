/*
 * Copies the PagesState with pageListState replaced by newState, keeping the other fields.
 */
package com.amazon.sos.pages.reducers

object PageListStateSetter : (PagesState, PageListState) -> PagesState {
    override fun invoke(pagesState: PagesState, newState: PageListState) = pagesState.copy(pageListState = newState)
}
