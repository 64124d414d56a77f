/*
 * Returns a page's incidentId as it stands, so null passes through without being wrapped.
 */
package com.amazon.sos.pages.reducers

internal object PageNullableIncidentIdGetter : Function1<Page, String?> {
    override fun invoke(page: Page): String? = page.incidentId
}
