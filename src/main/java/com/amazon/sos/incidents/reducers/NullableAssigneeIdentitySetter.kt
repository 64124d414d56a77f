/*
 * Returns a copy of the incident with assigneeIdentity replaced; passing null clears it.
 */
package com.amazon.sos.incidents.reducers

class NullableAssigneeIdentitySetter : Function2<Incident, Identity?, Incident> by ({ incident, value -> incident.copy(assigneeIdentity = value) })
