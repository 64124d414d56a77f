/*
 * Returns a copy of the page with only id replaced by value.
 */
package com.amazon.sos.pages.reducers

class IdSetter : (Page, String) -> Page {
    override fun invoke(page: Page, value: String) = page.copy(id = value)
}
