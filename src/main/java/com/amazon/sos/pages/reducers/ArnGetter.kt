/*
 * Reads a page's arn string unchanged, as a plain function value.
 */
package com.amazon.sos.pages.reducers

class ArnGetter : (Page) -> String {
    override fun invoke(page: Page) = page.arn
}
