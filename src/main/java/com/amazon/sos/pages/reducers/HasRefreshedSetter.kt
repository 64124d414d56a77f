/*
 * Returns a copy of the page with only hasRefreshed replaced by value.
 */
package com.amazon.sos.pages.reducers

class HasRefreshedSetter : (Page, Boolean) -> Page {
    override fun invoke(page: Page, value: Boolean) = page.copy(hasRefreshed = value)
}
