/*
 * Reads the nullable deepLinkedEventId from a PagesState as it is.
 */
package com.amazon.sos.pages.reducers

object NullableDeepLinkedEventIdGetter : (PagesState) -> String? {
    override fun invoke(pagesState: PagesState): String? = pagesState.deepLinkedEventId
}
