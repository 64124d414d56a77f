/*
 * Returns a copy of the page whose incidentId is set to the given value; passing null clears it.
 */
package com.amazon.sos.pages.reducers

internal object PageNullableIncidentIdSetter : Function2<Page, String?, Page> {

    override fun invoke(page: Page, value: String?): Page = page.copy(incidentId = value)
}
