/*
 * Returns a page's to value as it stands, which may be null.
 */
package com.amazon.sos.pages.reducers

internal object PageNullableToGetter : Function1<Page, String?> {
    override fun invoke(page: Page): String? = page.to
}
