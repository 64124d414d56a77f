package com.amazon.sos.incidents.reducers

import com.amazon.sos.backend.MaxisTicketEngagement

/**
 * Reads ticketEngagementList as is; null differs from an empty list.
 */
class NullableTicketEngagementListGetter : Function1<Incident, List<MaxisTicketEngagement>?> by ({ incident -> incident.ticketEngagementList })
