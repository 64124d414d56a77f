/*
 * Returns the isDeleted flag as stored, with no default or fallback.
 */
package com.amazon.sos.incidents.reducers

internal object IncidentIsDeletedGetter : (Incident) -> Boolean {
    override fun invoke(incident: Incident): Boolean {
        return incident.isDeleted
    }
}
