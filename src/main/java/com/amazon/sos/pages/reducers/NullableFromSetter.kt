/*
 * Returns a page copy with from replaced; a null value clears it.
 */
package com.amazon.sos.pages.reducers

class NullableFromSetter : (Page, String?) -> Page {
    override fun invoke(page: Page, value: String?) = page.copy(from = value)
}
