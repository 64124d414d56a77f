/*
 * Returns a copy of the page whose from field is set to the given value; passing null clears it.
 */
package com.amazon.sos.pages.reducers

internal object PageNullableFromSetter : Function2<Page, String?, Page> {

    override fun invoke(page: Page, value: String?): Page = page.copy(from = value)
}
