/*
 * Reads searchText from a PagesState, and the result may be null.
 */
package com.amazon.sos.pages.reducers

object NullableSearchTextGetter : (PagesState) -> String? {
    override fun invoke(pagesState: PagesState): String? = pagesState.searchText
}
