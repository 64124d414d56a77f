/*
 * Returns a copy of the page with only arn replaced by value.
 */
package com.amazon.sos.pages.reducers

class ArnSetter : (Page, String) -> Page {
    override fun invoke(page: Page, value: String) = page.copy(arn = value)
}
