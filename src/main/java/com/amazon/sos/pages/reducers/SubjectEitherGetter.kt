/*
 * Yields Right(subject) when the page has a subject, otherwise Left holding the unchanged page
 * itself.
 */
package com.amazon.sos.pages.reducers

import arrow.core.Either
import arrow.core.left
import arrow.core.right

class SubjectEitherGetter : (Page) -> Either<Page, String> {
    override fun invoke(page: Page): Either<Page, String> =
        page.subject?.right() ?: page.left()
}
