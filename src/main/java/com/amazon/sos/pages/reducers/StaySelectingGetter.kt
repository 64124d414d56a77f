/*
 * Reads the staySelecting flag from PagesState as a plain Boolean.
 */
package com.amazon.sos.pages.reducers

object StaySelectingGetter: (PagesState) -> Boolean by { pagesState: PagesState ->
    pagesState.staySelecting
}
