/*
 * Copies the incident with a new assignee; the non-null parameter cannot clear it.
 */
package com.amazon.sos.incidents.reducers

internal object IncidentAssigneeIdentitySetter : (Incident, Identity) -> Incident {
    override fun invoke(incident: Incident, value: Identity): Incident {
        return incident.copy(
                assigneeIdentity = value
        )
    }
}
