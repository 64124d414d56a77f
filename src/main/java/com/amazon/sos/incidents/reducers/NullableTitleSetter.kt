/*
 * Copies the incident with its title replaced, and allows null to clear it.
 */
package com.amazon.sos.incidents.reducers

internal object NullableTitleSetter : (Incident, String?) -> Incident {
    override fun invoke(incident: Incident, value: String?): Incident = incident.copy(title = value)
}
