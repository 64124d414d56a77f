/*
 * Copies the incident with isDeleted set to the given flag, true or false.
 */
package com.amazon.sos.incidents.reducers

internal object IncidentIsDeletedSetter : (Incident, Boolean) -> Incident {
    override fun invoke(incident: Incident, value: Boolean): Incident {
        return incident.copy(
                isDeleted = value
        )
    }
}
