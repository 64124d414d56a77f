package com.amazon.sos.pages.reducers

import arrow.core.Either
import arrow.core.left
import arrow.core.right

/**
 * returns a right of the deep linked event id if it is set
 * otherwise returns a left of the pages state
 * */
object DeepLinkedEventIdEither : (PagesState) -> Either<PagesState, String> {
    /**
     * A null id yields Left holding the unchanged state, so callers can return it directly.
     */
    override fun invoke(pagesState: PagesState): Either<PagesState, String> =
      pagesState.deepLinkedEventId?.right() ?: pagesState.left()
}
