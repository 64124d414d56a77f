/*
 * Copies the PagesState with searchText set to newSearchText, and null is allowed.
 */
package com.amazon.sos.pages.reducers

object NullableSearchTextSetter : (PagesState, String?) -> PagesState {
    override fun invoke(pagesState: PagesState, newSearchText: String?) = pagesState.copy(searchText = newSearchText)
}
