/*
 * Returns a copy of the page with from set to a non-null value.
 */
package com.amazon.sos.pages.reducers

class FromSetter : (Page, String) -> Page {
    override fun invoke(page: Page, value: String) = page.copy(from = value)
}
