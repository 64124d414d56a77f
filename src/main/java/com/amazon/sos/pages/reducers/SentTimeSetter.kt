/*
 * Returns a copy of the page with only sentTime replaced by value.
 */
package com.amazon.sos.pages.reducers

import java.time.Instant

class SentTimeSetter : (Page, Instant) -> Page {
    override fun invoke(page: Page, value: Instant) = page.copy(sentTime = value)
}
