/*
 * Returns a copy of the incident with description replaced; null clears the text.
 */
package com.amazon.sos.incidents.reducers

class NullableDescriptionSetter : Function2<Incident, String?, Incident> by ({ incident, value -> incident.copy(description = value) })
