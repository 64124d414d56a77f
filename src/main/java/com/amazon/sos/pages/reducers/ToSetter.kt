/*
 * Produces a copy of the page with only its to field replaced.
 */
package com.amazon.sos.pages.reducers

object ToSetter : (Page, String) -> Page {
    override operator fun invoke(page: Page, value: String) =
        page.copy(to = value)
}
