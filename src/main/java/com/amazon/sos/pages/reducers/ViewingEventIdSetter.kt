/*
 * Stores a non-null id, after which ViewingEventIdGetter yields Right with that id.
 */
package com.amazon.sos.pages.reducers

object ViewingEventIdSetter: (PagesState, String) -> PagesState by { pagesState: PagesState, value: String ->
    pagesState.copy(viewingEventId = value)
}
