/*
 * Reads the incident's submitterIdentity, giving null when no submitter identity is stored.
 */
package com.amazon.sos.incidents.reducers

class NullableSubmitterIdentityGetter : Function1<Incident, Identity?> by ({ incident -> incident.submitterIdentity })
