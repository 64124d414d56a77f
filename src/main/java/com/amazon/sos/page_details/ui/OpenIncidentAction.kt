/*
 * Zero-argument action that opens the incident by passing the stored id to openIncident.
 */
package com.amazon.sos.page_details.ui

internal class OpenIncidentAction(private val incidentId: String) : () -> Unit {
    override fun invoke() {
        openIncident(incidentId)
    }
}
