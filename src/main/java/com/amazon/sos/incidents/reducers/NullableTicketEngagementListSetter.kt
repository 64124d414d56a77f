/*
 * Returns a copy of the incident holding the given list; null removes it.
 */
package com.amazon.sos.incidents.reducers

class NullableTicketEngagementListSetter : Function2<Incident, List<TicketEngagement>?, Incident> by ({ incident, value -> incident.copy(ticketEngagementList = value) })
