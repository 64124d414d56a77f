/*
 * Yields Right(content) when the page has content, otherwise Left holding the unchanged page
 * itself.
 */
package com.amazon.sos.pages.reducers

import arrow.core.Either
import arrow.core.left
import arrow.core.right

class ContentEitherGetter : (Page) -> Either<Page, String> {
    override fun invoke(page: Page): Either<Page, String> =
        page.content?.right() ?: page.left()
}
