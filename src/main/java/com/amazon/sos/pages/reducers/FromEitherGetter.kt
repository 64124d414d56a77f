/*
 * Yields Right(from) when the page's from is non-null, otherwise Left(page).
 */
package com.amazon.sos.pages.reducers

import arrow.core.Either
import arrow.core.left
import arrow.core.right

class FromEitherGetter : (Page) -> Either<Page, String> {
    override fun invoke(page: Page): Either<Page, String> =
        page.from?.right() ?: page.left()
}
