/*
 * Returns the page's to value as Right, or the whole page as Left when it is null.
 */
package com.amazon.sos.pages.reducers

import arrow.core.Either
import arrow.core.left
import arrow.core.right

object ToGetter : (Page) -> Either<Page, String> {
    override operator fun invoke(page: Page) =
        page.to?.right() ?: page.left()
}
