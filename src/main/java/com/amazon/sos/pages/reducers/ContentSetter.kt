/*
 * Returns a copy of the page with content set to a non-null value.
 */
package com.amazon.sos.pages.reducers

class ContentSetter : (Page, String) -> Page {
    override fun invoke(page: Page, value: String) = page.copy(content = value)
}
