/*
 * Returns a copy whose selectedIds is the given set, replaced whole, not merged.
 */
package com.amazon.sos.pages.reducers

internal object PagesStateSelectedIdsSetter : Function2<PagesState, Set<String>, PagesState> {
    override fun invoke(pagesState: PagesState, value: Set<String>): PagesState {
        return pagesState.copy(selectedIds = value)
    }
}
