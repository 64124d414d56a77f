/*
 * Reads the page's readStatus as a plain (Page) -> ReadStatus function.
 */
package com.amazon.sos.pages.reducers

class ReadStatusGetter : (Page) -> ReadStatus {
    override fun invoke(page: Page) = page.readStatus
}
