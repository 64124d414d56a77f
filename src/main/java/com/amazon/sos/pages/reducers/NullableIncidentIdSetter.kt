/*
 * Returns a page copy with incidentId replaced; a null value clears it.
 */
package com.amazon.sos.pages.reducers

class NullableIncidentIdSetter : (Page, String?) -> Page {
    override fun invoke(page: Page, value: String?) = page.copy(incidentId = value)
}
