/*
 * Reads the set of selected ids from the state unchanged.
 */
package com.amazon.sos.pages.reducers

internal object PagesStateSelectedIdsGetter : Function1<PagesState, Set<String>> {
    override fun invoke(pagesState: PagesState): Set<String> {
        return pagesState.selectedIds
    }
}
