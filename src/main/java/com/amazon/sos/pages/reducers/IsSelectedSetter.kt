/*
 * Returns a copy of the page with only isSelected replaced by value.
 */
package com.amazon.sos.pages.reducers

class IsSelectedSetter : (Page, Boolean) -> Page {
    override fun invoke(page: Page, value: Boolean) = page.copy(isSelected = value)
}
