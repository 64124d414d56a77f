/*
 * Copies the incident with new conference call details; taking a non-null value, it can set but
 * never clear them.
 */
package com.amazon.sos.incidents.reducers

import com.amazon.sos.event_details.ui.conference.ConfCallDetails

internal object IncidentConfCallDetailsSetter : (Incident, ConfCallDetails) -> Incident {
    override fun invoke(incident: Incident, value: ConfCallDetails): Incident {
        return incident.copy(
                confCallDetails = value
        )
    }
}
