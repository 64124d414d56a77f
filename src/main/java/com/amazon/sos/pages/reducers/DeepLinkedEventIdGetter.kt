package com.amazon.sos.pages.reducers

import arrow.core.Either
import arrow.core.left
import arrow.core.right

/**
 * Optional view of deepLinkedEventId; NullableDeepLinkedEventIdGetter gives the raw nullable
 * value.
 */
object DeepLinkedEventIdGetter: Function1<PagesState, Either<PagesState, String>> {
    // Right with the id when one is set, otherwise Left with the unchanged state
    override fun invoke(s: PagesState): Either<PagesState, String> {
        return s.deepLinkedEventId?.right() ?: s.left()
    }
}
