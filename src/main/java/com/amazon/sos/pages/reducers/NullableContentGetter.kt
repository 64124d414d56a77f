/*
 * Reads content as a nullable String, passing null through without wrapping it.
 */
package com.amazon.sos.pages.reducers

class NullableContentGetter : (Page) -> String? {
    override fun invoke(page: Page) = page.content
}
