/*
 * Returns a copy of the page with incidentId set to a non-null value.
 */
package com.amazon.sos.pages.reducers

class IncidentIdSetter : (Page, String) -> Page {
    override fun invoke(page: Page, value: String) = page.copy(incidentId = value)
}
