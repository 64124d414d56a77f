/*
 * Returns a page's from value as it stands, so null passes through without being wrapped.
 */
package com.amazon.sos.pages.reducers

internal object PageNullableFromGetter : Function1<Page, String?> {
    override fun invoke(page: Page): String? = page.from
}
