/*
 * Exposes a page's id as a plain function from Page to String.
 */
package com.amazon.sos.pages.reducers

internal object PageIdGetter : Function1<Page, String> {
    override fun invoke(page: Page): String = page.id
}
