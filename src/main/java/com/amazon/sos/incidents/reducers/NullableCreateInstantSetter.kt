/*
 * Returns a copy of the incident with createInstant replaced; null clears the timestamp.
 */
package com.amazon.sos.incidents.reducers

import java.time.Instant

class NullableCreateInstantSetter : Function2<Incident, Instant?, Incident> by ({ incident, value -> incident.copy(createInstant = value) })
