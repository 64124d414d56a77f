/*
 * Reads the incident's description text as stored, giving null when none exists.
 */
package com.amazon.sos.incidents.reducers

class NullableDescriptionGetter : Function1<Incident, String?> by ({ incident -> incident.description })
