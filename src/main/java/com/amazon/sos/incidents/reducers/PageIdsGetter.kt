/*
 * Returns the incident's page id list unchanged, and an empty list passes straight through.
 */
package com.amazon.sos.incidents.reducers

internal object PageIdsGetter : (Incident) -> List<String> {
    override fun invoke(incident: Incident): List<String> = incident.pageIds
}
