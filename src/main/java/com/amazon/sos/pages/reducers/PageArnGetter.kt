/*
 * Exposes a page's arn as a plain function from Page to String.
 */
package com.amazon.sos.pages.reducers

internal object PageArnGetter : Function1<Page, String> {
    override fun invoke(page: Page): String = page.arn
}
