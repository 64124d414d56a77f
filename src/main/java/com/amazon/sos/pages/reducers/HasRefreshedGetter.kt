/*
 * Reads the page's hasRefreshed flag as a plain (Page) -> Boolean function.
 */
package com.amazon.sos.pages.reducers

class HasRefreshedGetter : (Page) -> Boolean {
    override fun invoke(page: Page) = page.hasRefreshed
}
