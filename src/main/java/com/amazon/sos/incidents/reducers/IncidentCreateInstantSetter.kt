/*
 * Returns a copy whose createInstant is the given Instant; the input incident is not modified.
 */
package com.amazon.sos.incidents.reducers

import java.time.Instant

internal object IncidentCreateInstantSetter : (Incident, Instant) -> Incident {
    override fun invoke(incident: Incident, value: Instant): Incident {
        return incident.copy(
                createInstant = value
        )
    }
}
