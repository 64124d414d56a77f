/*
 * Sets viewingEventId on a copy, so PagesStateViewingEventIdGetter then returns Right.
 */
package com.amazon.sos.pages.reducers

internal object PagesStateViewingEventIdSetter : Function2<PagesState, String, PagesState> {
    override fun invoke(pagesState: PagesState, value: String): PagesState =
        pagesState.copy(viewingEventId = value)
}
