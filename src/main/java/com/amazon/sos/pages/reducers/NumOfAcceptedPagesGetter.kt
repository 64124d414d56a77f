/*
 * Reads the count of pages accepted through a bulk operation from PagesState.
 */
package com.amazon.sos.pages.reducers

object NumOfAcceptedPagesGetter: Function1<PagesState, Int> {
    override fun invoke(s: PagesState): Int {
        return s.numOfAcceptedPagesThroughBulkOperation
    }
}
