/*
 * Reads the incident's assigneeIdentity, giving null when no assignee identity is stored.
 */
package com.amazon.sos.incidents.reducers

class NullableAssigneeIdentityGetter : Function1<Incident, Identity?> by ({ incident -> incident.assigneeIdentity })
