package com.amazon.sos.pages.reducers

import arrow.core.Either
import arrow.core.left
import arrow.core.right

// Right with the viewed event id when set, otherwise Left with the unchanged state
object ViewingEventIdGetter: (PagesState) -> Either<PagesState, String> by { pagesState: PagesState ->
    pagesState.viewingEventId?.right() ?: pagesState.left()
}
