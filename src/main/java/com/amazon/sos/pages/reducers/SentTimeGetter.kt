/*
 * Reads the page's sentTime Instant as a plain function value.
 */
package com.amazon.sos.pages.reducers

import java.time.Instant

class SentTimeGetter : (Page) -> Instant {
    override fun invoke(page: Page) = page.sentTime
}
