package com.amazon.sos.incidents.reducers

import com.amazon.sos.backend.MaxisTicketEngagement

/**
 * Replaces the whole list in the copy; it never merges with existing entries.
 */
class NullableTicketEngagementListSetter : Function2<Incident, List<MaxisTicketEngagement>?, Incident> by ({ incident, value -> incident.copy(ticketEngagementList = value) })
