/*
 * Sets searchText through copy; it takes a non-null String, so it cannot clear the text.
 */
package com.amazon.sos.pages.reducers

object SearchTextSetter: (PagesState, String) -> PagesState by { pagesState: PagesState, value: String ->
    pagesState.copy(searchText = value)
}
