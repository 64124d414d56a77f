/*
 * Replaces the whole selectedIds set through copy rather than adding or removing single ids.
 */
package com.amazon.sos.pages.reducers

object SelectedIdsSetter: (PagesState, Set<String>) -> PagesState by { pagesState: PagesState, value: Set<String> ->
    pagesState.copy(selectedIds = value)
}
