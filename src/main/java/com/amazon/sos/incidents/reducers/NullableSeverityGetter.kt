package com.amazon.sos.incidents.reducers

/**
 * Reads severity as stored; null passes through unchanged.
 */
class NullableSeverityGetter : Function1<Incident, Severity?> by ({ incident -> incident.severity })
