/*
 * Copies the PagesState with viewingEventId set to newEventId, and null clears the field.
 */
package com.amazon.sos.pages.reducers

object NullableViewingEventIdSetter : (PagesState, String?) -> PagesState {
    override fun invoke(pagesState: PagesState, newEventId: String?): PagesState = pagesState.copy(viewingEventId = newEventId)
}
