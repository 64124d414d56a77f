/*
 * Copies the PagesState with deepLinkedEventId set to a non-null value.
 */
package com.amazon.sos.pages.reducers

object DeepLinkedEventIdSetter : (PagesState, String) -> PagesState {
    override fun invoke(pagesState: PagesState, value: String): PagesState = pagesState.copy(deepLinkedEventId = value)
}
