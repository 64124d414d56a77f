/*
 * Returns a page's content as it stands, so null passes through without being wrapped.
 */
package com.amazon.sos.pages.reducers

internal object PageNullableContentGetter : Function1<Page, String?> {
    override fun invoke(page: Page): String? = page.content
}
