package com.amazon.sos.pages.reducers

import arrow.core.Either
import arrow.core.left
import arrow.core.right

/**
 * Optional getter: when no search text is set, the whole state comes back as Left.
 */
internal object PagesStateSearchTextGetter : Function1<PagesState, Either<PagesState, String>> {
    // Right with the search text when set, otherwise Left with the unchanged state.
    override fun invoke(pagesState: PagesState): Either<PagesState, String> =
        pagesState.searchText?.let { it.right() } ?: pagesState.left()
}
