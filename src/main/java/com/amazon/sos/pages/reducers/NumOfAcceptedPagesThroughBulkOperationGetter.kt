/*
 * Reads the numOfAcceptedPagesThroughBulkOperation count from a PagesState as an Int.
 */
package com.amazon.sos.pages.reducers

object NumOfAcceptedPagesThroughBulkOperationGetter : (PagesState) -> Int {
    override fun invoke(pagesState: PagesState): Int = pagesState.numOfAcceptedPagesThroughBulkOperation
}
