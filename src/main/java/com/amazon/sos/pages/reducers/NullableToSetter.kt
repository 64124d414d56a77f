/*
 * Returns a page copy with to replaced; a null value clears it.
 */
package com.amazon.sos.pages.reducers

class NullableToSetter : (Page, String?) -> Page {
    override fun invoke(page: Page, value: String?) = page.copy(to = value)
}
