/*
 * Copies the incident replacing only commentState; every other field keeps its value.
 */
package com.amazon.sos.incidents.reducers

internal object IncidentCommentStateSetter : (Incident, IncidentCommentState) -> Incident {
    override fun invoke(incident: Incident, value: IncidentCommentState): Incident {
        return incident.copy(
                commentState = value
        )
    }
}
