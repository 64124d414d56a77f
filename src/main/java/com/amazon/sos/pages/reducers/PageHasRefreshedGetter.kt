/*
 * Exposes a page's hasRefreshed flag as a function from Page to Boolean.
 */
package com.amazon.sos.pages.reducers

internal object PageHasRefreshedGetter : Function1<Page, Boolean> {
    override fun invoke(page: Page): Boolean = page.hasRefreshed
}
