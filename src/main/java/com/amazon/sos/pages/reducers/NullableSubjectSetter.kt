/*
 * Returns a page copy with subject replaced; a null value clears it.
 */
package com.amazon.sos.pages.reducers

class NullableSubjectSetter : (Page, String?) -> Page {
    override fun invoke(page: Page, value: String?) = page.copy(subject = value)
}
