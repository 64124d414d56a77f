/*
 * Builds a new PagesState through copy, with only bulkReadingState replaced by value.
 */
package com.amazon.sos.pages.reducers

object BulkReadingStateSetter : (PagesState, BulkReadingState) -> PagesState {
    override fun invoke(pagesState: PagesState, value: BulkReadingState): PagesState = pagesState.copy(bulkReadingState = value)
}
