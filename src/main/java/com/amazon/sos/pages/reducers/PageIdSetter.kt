/*
 * Returns a copy of the page whose id is replaced by the given value.
 */
package com.amazon.sos.pages.reducers

internal object PageIdSetter : Function2<Page, String, Page> {

    override fun invoke(page: Page, value: String): Page = page.copy(id = value)
}
