/*
 * Copies the incident with a replaced incidentUiState, leaving the action state and other fields
 * unchanged.
 */
package com.amazon.sos.incidents.reducers

internal object IncidentIncidentUiStateSetter : (Incident, IncidentUiState) -> Incident {
    override fun invoke(incident: Incident, value: IncidentUiState): Incident {
        return incident.copy(
                incidentUiState = value
        )
    }
}
