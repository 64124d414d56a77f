/*
 * Reads a page's from value. A null value yields a Left that carries the whole page; otherwise a
 * Right carries the string.
 */
package com.amazon.sos.pages.reducers

import arrow.core.Either
import arrow.core.left
import arrow.core.right

internal object PageFromEitherGetter : Function1<Page, Either<Page, String>> {
    override fun invoke(page: Page): Either<Page, String> =
        when (val from = page.from) {
            null -> page.left()
            else -> from.right()
        }
}
