/*
 * Copies the incident with its page id list replaced by the given list.
 */
package com.amazon.sos.incidents.reducers

internal object PageIdsSetter : (Incident, List<String>) -> Incident {
    override fun invoke(incident: Incident, value: List<String>): Incident = incident.copy(pageIds = value)
}
