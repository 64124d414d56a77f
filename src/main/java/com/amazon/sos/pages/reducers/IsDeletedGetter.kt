/*
 * Reads the page's isDeleted flag as a plain (Page) -> Boolean function.
 */
package com.amazon.sos.pages.reducers

class IsDeletedGetter : (Page) -> Boolean {
    override fun invoke(page: Page): Boolean = page.isDeleted
}
