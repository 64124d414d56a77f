/*
 * Returns a copy of the incident with confCallDetails replaced by the given value; null clears the
 * field.
 */
package com.amazon.sos.incidents.reducers

import com.amazon.sos.event_details.ui.conference.ConfCallDetails

class NullableConfCallDetailsSetter : Function2<Incident, ConfCallDetails?, Incident> by ({ incident, value -> incident.copy(confCallDetails = value) })
