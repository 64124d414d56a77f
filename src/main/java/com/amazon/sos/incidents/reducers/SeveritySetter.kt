/*
 * Copies the incident with its severity set to the given value.
 */
package com.amazon.sos.incidents.reducers

internal object SeveritySetter : (Incident, Severity) -> Incident {
    override fun invoke(incident: Incident, value: Severity): Incident = incident.copy(severity = value)
}
