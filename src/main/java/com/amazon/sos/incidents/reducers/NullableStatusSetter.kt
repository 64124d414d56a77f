/*
 * Returns a copy of the incident with status replaced; null clears the value.
 */
package com.amazon.sos.incidents.reducers

class NullableStatusSetter : Function2<Incident, String?, Incident> by ({ incident, value -> incident.copy(status = value) })
