/*
 * Returns a copy of the page whose arn is replaced by the given value.
 */
package com.amazon.sos.pages.reducers

internal object PageArnSetter : Function2<Page, String, Page> {

    override fun invoke(page: Page, value: String): Page = page.copy(arn = value)
}
