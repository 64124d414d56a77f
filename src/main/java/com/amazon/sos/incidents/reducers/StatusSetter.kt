/*
 * Copies the incident with its status replaced by the given string.
 */
package com.amazon.sos.incidents.reducers

internal object StatusSetter : (Incident, String) -> Incident {
    override fun invoke(incident: Incident, value: String): Incident = incident.copy(status = value)
}
