/*
 * Copies the incident replacing only description; its content type is not updated alongside.
 */
package com.amazon.sos.incidents.reducers

internal object IncidentDescriptionSetter : (Incident, String) -> Incident {
    override fun invoke(incident: Incident, value: String): Incident {
        return incident.copy(
                description = value
        )
    }
}
