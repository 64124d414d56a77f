/*
 * Reads the incident's shortId as stored, giving null when no short identifier exists.
 */
package com.amazon.sos.incidents.reducers

class NullableShortIdGetter : Function1<Incident, String?> by ({ incident -> incident.shortId })
