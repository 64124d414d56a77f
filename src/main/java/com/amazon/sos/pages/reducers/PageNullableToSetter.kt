/*
 * Returns a copy of the page whose to field is set to the given value; passing null clears it.
 */
package com.amazon.sos.pages.reducers

internal object PageNullableToSetter : Function2<Page, String?, Page> {
    override fun invoke(page: Page, value: String?): Page = page.copy(to = value)
}
