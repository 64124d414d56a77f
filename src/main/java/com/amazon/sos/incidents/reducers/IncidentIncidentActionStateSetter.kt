/*
 * Copies the incident with a replaced incidentActionState, leaving the UI state and other fields
 * unchanged.
 */
package com.amazon.sos.incidents.reducers

internal object IncidentIncidentActionStateSetter : (Incident, IncidentActionState) -> Incident {
    override fun invoke(incident: Incident, value: IncidentActionState): Incident {
        return incident.copy(
                incidentActionState = value
        )
    }
}
