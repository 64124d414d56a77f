/*
 * Reads a page's to value as Right when it is non-null, otherwise returns Left carrying the
 * unchanged page.
 */
package com.amazon.sos.pages.reducers

import arrow.core.Either
import arrow.core.left
import arrow.core.right

object PageOpticsToGetter : (Page) -> Either<Page, String> {
    override fun invoke(page: Page): Either<Page, String> {
        return page.to?.right() ?: page.left()
    }
}
