/*
 * Reads the staySelecting flag from the state as a plain Boolean.
 */
package com.amazon.sos.pages.reducers

internal object PagesStateStaySelectingGetter : Function1<PagesState, Boolean> {
    override fun invoke(pagesState: PagesState): Boolean {
        return pagesState.staySelecting
    }
}
