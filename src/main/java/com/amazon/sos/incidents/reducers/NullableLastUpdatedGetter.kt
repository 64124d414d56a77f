/*
 * Reads the incident's lastUpdated instant as stored, giving null when not recorded.
 */
package com.amazon.sos.incidents.reducers

import java.time.Instant

class NullableLastUpdatedGetter : Function1<Incident, Instant?> by ({ incident -> incident.lastUpdated })
