/*
 * Returns a copy of the incident with shortId replaced; null clears the identifier.
 */
package com.amazon.sos.incidents.reducers

class NullableShortIdSetter : Function2<Incident, String?, Incident> by ({ incident, value -> incident.copy(shortId = value) })
