/*
 * Returns a copy of the incident with lastUpdated replaced; null clears the instant.
 */
package com.amazon.sos.incidents.reducers

import java.time.Instant

class NullableLastUpdatedSetter : Function2<Incident, Instant?, Incident> by ({ incident, value -> incident.copy(lastUpdated = value) })
