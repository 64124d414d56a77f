/*
 * Reads the incident's status string as stored, giving null when none is present.
 */
package com.amazon.sos.incidents.reducers

class NullableStatusGetter : Function1<Incident, String?> by ({ incident -> incident.status })
