/*
 * Reads the allIds list out of a PagesState without changing it.
 */
package com.amazon.sos.pages.reducers

object AllIdsGetter : (PagesState) -> List<String> {
    override fun invoke(pagesState: PagesState) = pagesState.allIds
}
