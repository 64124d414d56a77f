/*
 * Reads the page's isSelected flag as a plain (Page) -> Boolean function.
 */
package com.amazon.sos.pages.reducers

class IsSelectedGetter : (Page) -> Boolean {
    override fun invoke(page: Page): Boolean = page.isSelected
}
