/*
 * Copies the incident with its submitter identity replaced, and the value must be non-null.
 */
package com.amazon.sos.incidents.reducers

internal object SubmitterIdentitySetter : (Incident, Identity) -> Incident {
    override fun invoke(incident: Incident, value: Identity): Incident =
        incident.copy(submitterIdentity = value)
}
