/*
 * Setter function that returns a copy of a page with its subject replaced.
 */
package com.amazon.sos.pages.reducers

object PageOpticsSubjectSetter : (Page, String) -> Page {
    override fun invoke(page: Page, subject: String): Page {
        return page.copy(subject = subject)
    }
}
