/*
 * Builds a new Incident via copy with only accessLevel replaced; the passed incident stays
 * untouched.
 */
package com.amazon.sos.incidents.reducers

import com.amazon.sos.type.AccessLevel

internal object IncidentAccessLevelSetter : (Incident, AccessLevel) -> Incident {
    override fun invoke(incident: Incident, value: AccessLevel): Incident {
        return incident.copy(
                accessLevel = value
        )
    }
}
