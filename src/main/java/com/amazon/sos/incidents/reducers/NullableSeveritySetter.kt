package com.amazon.sos.incidents.reducers

/**
 * Stores the given severity, or null, in the copy; no value check.
 */
class NullableSeveritySetter : Function2<Incident, Severity?, Incident> by ({ incident, value -> incident.copy(severity = value) })
