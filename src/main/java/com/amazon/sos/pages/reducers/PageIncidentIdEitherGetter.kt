/*
 * Reads a page's incidentId. A null id yields a Left that holds the page as passed in; a present
 * id yields a Right that holds that id.
 */
package com.amazon.sos.pages.reducers

import arrow.core.Either
import arrow.core.left
import arrow.core.right

internal object PageIncidentIdEitherGetter : Function1<Page, Either<Page, String>> {
    override fun invoke(page: Page): Either<Page, String> =
        when (val incidentId = page.incidentId) {
            null -> page.left()
            else -> incidentId.right()
        }
}
