/*
 * Returns the incident's non-null id string directly, without any Either wrapping.
 */
package com.amazon.sos.incidents.reducers

internal object IncidentIdGetter : (Incident) -> String {
    override fun invoke(incident: Incident): String {
        return incident.id
    }
}
