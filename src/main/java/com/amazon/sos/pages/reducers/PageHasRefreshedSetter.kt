/*
 * Returns a copy of the page whose hasRefreshed flag is set to the given value.
 */
package com.amazon.sos.pages.reducers

internal object PageHasRefreshedSetter : Function2<Page, Boolean, Page> {

    override fun invoke(page: Page, value: Boolean): Page = page.copy(hasRefreshed = value)
}
