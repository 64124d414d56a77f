/*
 * Reads subject as a nullable String, passing null through without wrapping it.
 */
package com.amazon.sos.pages.reducers

class NullableSubjectGetter : (Page) -> String? {
    override fun invoke(page: Page) = page.subject
}
