/*
 * Returns the incident's UI state directly; its non-null type needs no fallback.
 */
package com.amazon.sos.incidents.reducers

internal object IncidentIncidentUiStateGetter : (Incident) -> IncidentUiState {
    override fun invoke(incident: Incident): IncidentUiState {
        return incident.incidentUiState
    }
}
