/*
 * Reads the bulkReadingState field from a PagesState without changing it.
 */
package com.amazon.sos.pages.reducers

object BulkReadingStateGetter : (PagesState) -> BulkReadingState {
    override fun invoke(pagesState: PagesState): BulkReadingState = pagesState.bulkReadingState
}
