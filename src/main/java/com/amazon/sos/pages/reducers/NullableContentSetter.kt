/*
 * Returns a page copy with content replaced; a null value clears it.
 */
package com.amazon.sos.pages.reducers

class NullableContentSetter : (Page, String?) -> Page {
    override fun invoke(page: Page, value: String?) = page.copy(content = value)
}
