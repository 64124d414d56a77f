/*
 * Reads the pageListState field from a PagesState without changing it.
 */
package com.amazon.sos.pages.reducers

object PageListStateGetter : (PagesState) -> PageListState {
    override fun invoke(pagesState: PagesState): PageListState = pagesState.pageListState
}
