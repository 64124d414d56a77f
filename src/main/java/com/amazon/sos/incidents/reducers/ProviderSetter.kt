/*
 * Copies the incident with its provider replaced by the given string.
 */
package com.amazon.sos.incidents.reducers

internal object ProviderSetter : (Incident, String) -> Incident {
    override fun invoke(incident: Incident, value: String): Incident = incident.copy(provider = value)
}
