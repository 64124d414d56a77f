/*
 * Returns a copy of the page with only isDeleted replaced by value.
 */
package com.amazon.sos.pages.reducers

class IsDeletedSetter : (Page, Boolean) -> Page {
    override fun invoke(page: Page, value: Boolean) = page.copy(isDeleted = value)
}
