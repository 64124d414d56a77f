/*
 * Copies the PagesState with deepLinkedEventId set to value, and passing null clears it.
 */
package com.amazon.sos.pages.reducers

object NullableDeepLinkedEventIdSetter : (PagesState, String?) -> PagesState {
    override fun invoke(pagesState: PagesState, value: String?): PagesState = pagesState.copy(deepLinkedEventId = value)
}
