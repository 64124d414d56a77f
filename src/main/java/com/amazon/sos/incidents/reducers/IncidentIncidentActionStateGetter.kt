/*
 * Returns the incident's action state as stored; its type rules out null here.
 */
package com.amazon.sos.incidents.reducers

internal object IncidentIncidentActionStateGetter : (Incident) -> IncidentActionState {
    override fun invoke(incident: Incident): IncidentActionState {
        return incident.incidentActionState
    }
}
