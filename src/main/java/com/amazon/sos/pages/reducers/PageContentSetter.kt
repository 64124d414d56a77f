/*
 * Returns a copy of the page whose content is set to the given non-null string.
 */
package com.amazon.sos.pages.reducers

internal object PageContentSetter : Function2<Page, String, Page> {

    override fun invoke(page: Page, value: String): Page = page.copy(content = value)
}
