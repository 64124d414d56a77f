/*
 * Exposes a page's isDeleted flag as a function from Page to Boolean.
 */
package com.amazon.sos.pages.reducers

internal object PageIsDeletedGetter : Function1<Page, Boolean> {
    override fun invoke(page: Page): Boolean = page.isDeleted
}
