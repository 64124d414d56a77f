package com.amazon.sos.pages.reducers

import arrow.core.Either
import arrow.core.left
import arrow.core.right

// Right with the search text when set, otherwise Left with the unchanged state
object SearchTextGetter: (PagesState) -> Either<PagesState, String> by { pagesState: PagesState ->
    pagesState.searchText?.right() ?: pagesState.left()
}
