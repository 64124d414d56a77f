/*
 * Copies the incident with its short id set to the given string.
 */
package com.amazon.sos.incidents.reducers

internal object ShortIdSetter : (Incident, String) -> Incident {
    override fun invoke(incident: Incident, value: String): Incident = incident.copy(shortId = value)
}
