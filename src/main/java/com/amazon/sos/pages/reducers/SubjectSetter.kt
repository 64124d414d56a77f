/*
 * Produces a copy of the page with only its subject replaced.
 */
package com.amazon.sos.pages.reducers

object SubjectSetter : (Page, String) -> Page {
    override operator fun invoke(page: Page, value: String) =
        page.copy(subject = value)
}
