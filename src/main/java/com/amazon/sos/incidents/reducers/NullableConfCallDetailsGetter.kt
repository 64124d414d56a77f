/*
 * Reads the incident's confCallDetails as stored, giving null when none are present.
 */
package com.amazon.sos.incidents.reducers

import com.amazon.sos.event_details.ui.conference.ConfCallDetails

class NullableConfCallDetailsGetter : Function1<Incident, ConfCallDetails?> by ({ incident -> incident.confCallDetails })
