/*
 * Returns a copy of the state with staySelecting set to the given flag.
 */
package com.amazon.sos.pages.reducers

internal object PagesStateStaySelectingSetter : Function2<PagesState, Boolean, PagesState> {
    override fun invoke(pagesState: PagesState, value: Boolean): PagesState {
        return pagesState.copy(staySelecting = value)
    }
}
