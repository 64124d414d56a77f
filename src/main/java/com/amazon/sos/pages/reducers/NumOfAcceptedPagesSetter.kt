/*
 * Returns a copy of PagesState with only the bulk-accepted page count replaced.
 */
package com.amazon.sos.pages.reducers

object NumOfAcceptedPagesSetter : Function2<PagesState, Int, PagesState> {
    override fun invoke(s: PagesState, count: Int): PagesState {
        return s.copy(numOfAcceptedPagesThroughBulkOperation = count)
    }
}
