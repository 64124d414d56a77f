package com.amazon.sos.incidents.reducers

/**
 * Reads severity as a raw String; null passes through unchanged.
 */
class NullableSeverityGetter : Function1<Incident, String?> by ({ incident -> incident.severity })
