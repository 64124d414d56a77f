/*
 * Reads a page's content. A null content yields a Left that carries the whole page; otherwise a
 * Right carries the text.
 */
package com.amazon.sos.pages.reducers

import arrow.core.Either
import arrow.core.left
import arrow.core.right

internal object PageContentEitherGetter : Function1<Page, Either<Page, String>> {
    override fun invoke(page: Page): Either<Page, String> =
        when (val content = page.content) {
            null -> page.left()
            else -> content.right()
        }
}
