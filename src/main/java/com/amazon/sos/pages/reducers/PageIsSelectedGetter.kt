/*
 * Exposes a page's isSelected flag as a function from Page to Boolean.
 */
package com.amazon.sos.pages.reducers

internal object PageIsSelectedGetter : Function1<Page, Boolean> {
    override fun invoke(page: Page): Boolean = page.isSelected
}
