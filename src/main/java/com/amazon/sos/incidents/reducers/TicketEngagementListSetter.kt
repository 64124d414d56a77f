package com.amazon.sos.incidents.reducers

import com.amazon.sos.backend.MaxisTicketEngagement

internal object TicketEngagementListSetter : (Incident, List<MaxisTicketEngagement>) -> Incident {
    /**
     * Replaces the whole list; an empty value stores an empty list, not null.
     */
    override fun invoke(incident: Incident, value: List<MaxisTicketEngagement>): Incident =
        incident.copy(ticketEngagementList = value)
}
