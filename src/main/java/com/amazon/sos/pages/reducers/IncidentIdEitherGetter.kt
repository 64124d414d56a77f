/*
 * Yields Right(incidentId) when the page has one, otherwise Left holding the unchanged page
 * itself.
 */
package com.amazon.sos.pages.reducers

import arrow.core.Either
import arrow.core.left
import arrow.core.right

class IncidentIdEitherGetter : (Page) -> Either<Page, String> {
    override fun invoke(page: Page): Either<Page, String> =
        page.incidentId?.right() ?: page.left()
}
