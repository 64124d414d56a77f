/*
 * Reads the incident's createInstant timestamp, giving null when it was never set.
 */
package com.amazon.sos.incidents.reducers

import java.time.Instant

class NullableCreateInstantGetter : Function1<Incident, Instant?> by ({ incident -> incident.createInstant })
