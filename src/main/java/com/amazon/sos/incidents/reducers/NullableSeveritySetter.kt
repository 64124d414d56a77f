package com.amazon.sos.incidents.reducers

/**
 * Stores any String as severity in the copy; no value check.
 */
class NullableSeveritySetter : Function2<Incident, String?, Incident> by ({ incident, value -> incident.copy(severity = value) })
