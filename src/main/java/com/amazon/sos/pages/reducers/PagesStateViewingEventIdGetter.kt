package com.amazon.sos.pages.reducers

import arrow.core.Either
import arrow.core.left
import arrow.core.right

/**
 * Optional getter: when no event is being viewed, the state itself comes back as Left.
 */
internal object PagesStateViewingEventIdGetter : Function1<PagesState, Either<PagesState, String>> {
    // Right with the viewed event id when set, otherwise Left with the unchanged state.
    override fun invoke(pagesState: PagesState): Either<PagesState, String> =
        pagesState.viewingEventId?.let { it.right() } ?: pagesState.left()
}
