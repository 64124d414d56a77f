/*
 * Returns a page's subject as it stands, which may be null.
 */
package com.amazon.sos.pages.reducers

internal object PageNullableSubjectGetter : Function1<Page, String?> {
    override fun invoke(page: Page): String? = page.subject
}
