/*
 * Returns a copy of the state with staySelecting set to the given value.
 */
package com.amazon.sos.pages.reducers

object StaySelectingSetter: (PagesState, Boolean) -> PagesState by { pagesState: PagesState, value: Boolean ->
    pagesState.copy(staySelecting = value)
}
