/*
 * Copies the incident with the given target list replacing, not merging with, the previous one.
 */
package com.amazon.sos.incidents.reducers

internal object IncidentEngageTargetsSetter : (Incident, List<Identity>) -> Incident {
    override fun invoke(incident: Incident, value: List<Identity>): Incident {
        return incident.copy(
                engageTargets = value
        )
    }
}
