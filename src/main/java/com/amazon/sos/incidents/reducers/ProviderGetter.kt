/*
 * Returns the incident's provider, which is typed non-null, so no fallback is needed.
 */
package com.amazon.sos.incidents.reducers

internal object ProviderGetter : (Incident) -> String {
    override fun invoke(incident: Incident): String = incident.provider
}
