/*
 * Reads the set of selected ids from the given pages state.
 */
package com.amazon.sos.pages.reducers

object SelectedIdsGetter: (PagesState) -> Set<String> by { pagesState: PagesState ->
    pagesState.selectedIds
}
