/*
 * Copies the PagesState with numOfAcceptedPagesThroughBulkOperation set to value, storing any Int,
 * negatives included, exactly as given.
 */
package com.amazon.sos.pages.reducers

object NumOfAcceptedPagesThroughBulkOperationSetter : (PagesState, Int) -> PagesState {
    override fun invoke(pagesState: PagesState, value: Int): PagesState = pagesState.copy(numOfAcceptedPagesThroughBulkOperation = value)
}
