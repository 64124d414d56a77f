/*
 * Setter function that returns a copy of a page with its to value replaced.
 */
package com.amazon.sos.pages.reducers

object PageOpticsToSetter : (Page, String) -> Page {
    override fun invoke(page: Page, to: String): Page {
        return page.copy(to = to)
    }
}
