/*
 * Returns a copy of the page with only readStatus replaced by value.
 */
package com.amazon.sos.pages.reducers

class ReadStatusSetter : (Page, ReadStatus) -> Page {
    override fun invoke(page: Page, value: ReadStatus) = page.copy(readStatus = value)
}
