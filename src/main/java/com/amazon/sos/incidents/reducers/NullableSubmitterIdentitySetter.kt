/*
 * Returns a copy of the incident with submitterIdentity replaced; null clears it.
 */
package com.amazon.sos.incidents.reducers

class NullableSubmitterIdentitySetter : Function2<Incident, Identity?, Incident> by ({ incident, value -> incident.copy(submitterIdentity = value) })
