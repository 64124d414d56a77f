package com.amazon.sos.incidents.reducers

internal object SeveritySetter : (Incident, String) -> Incident {
    /**
     * Takes only non-null values, so severity can be set but never cleared.
     */
    override fun invoke(incident: Incident, value: String): Incident = incident.copy(severity = value)
}
