/*
 * Reads from as a nullable String, passing null through without wrapping it.
 */
package com.amazon.sos.pages.reducers

class NullableFromGetter : (Page) -> String? {
    override fun invoke(page: Page) = page.from
}
