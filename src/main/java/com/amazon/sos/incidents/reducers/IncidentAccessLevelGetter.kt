/*
 * Returns the incident's access level as is; the non-null type needs no fallback.
 */
package com.amazon.sos.incidents.reducers

import com.amazon.sos.type.AccessLevel

internal object IncidentAccessLevelGetter : (Incident) -> AccessLevel {
    override fun invoke(incident: Incident): AccessLevel {
        return incident.accessLevel
    }
}
