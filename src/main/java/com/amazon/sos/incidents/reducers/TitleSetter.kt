/*
 * Copies the incident with a non-null title, while NullableTitleSetter handles clearing it.
 */
package com.amazon.sos.incidents.reducers

internal object TitleSetter : (Incident, String) -> Incident {
    override fun invoke(incident: Incident, value: String): Incident = incident.copy(title = value)
}
