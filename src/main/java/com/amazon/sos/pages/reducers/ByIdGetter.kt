/*
 * Reads the byId map, keyed by String, from a PagesState.
 */
package com.amazon.sos.pages.reducers

object ByIdGetter : (PagesState) -> Map<String, Page> {
    override fun invoke(pagesState: PagesState) = pagesState.byId
}
