/*
 * Reads the incident's title as stored, giving null when no title is present.
 */
package com.amazon.sos.incidents.reducers

class NullableTitleGetter : Function1<Incident, String?> by ({ incident -> incident.title })
