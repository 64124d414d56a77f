/*
 * Copies the incident under a new id; all other fields stay the same.
 */
package com.amazon.sos.incidents.reducers

internal object IncidentIdSetter : (Incident, String) -> Incident {
    override fun invoke(incident: Incident, value: String): Incident {
        return incident.copy(
                id = value
        )
    }
}
