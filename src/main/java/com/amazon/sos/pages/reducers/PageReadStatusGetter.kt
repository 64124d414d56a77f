/*
 * Exposes a page's readStatus as a function from Page to ReadStatus.
 */
package com.amazon.sos.pages.reducers

internal object PageReadStatusGetter : Function1<Page, ReadStatus> {
    override fun invoke(page: Page): ReadStatus = page.readStatus
}
