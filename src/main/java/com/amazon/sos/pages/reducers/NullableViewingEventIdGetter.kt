/*
 * Reads the nullable viewingEventId from a PagesState without changing it.
 */
package com.amazon.sos.pages.reducers

object NullableViewingEventIdGetter : (PagesState) -> String? {
    override fun invoke(pagesState: PagesState) = pagesState.viewingEventId
}
