/*
 * Reads the incident's ticketEngagementList reference, giving null when no list is stored.
 */
package com.amazon.sos.incidents.reducers

class NullableTicketEngagementListGetter : Function1<Incident, List<TicketEngagement>?> by ({ incident -> incident.ticketEngagementList })
