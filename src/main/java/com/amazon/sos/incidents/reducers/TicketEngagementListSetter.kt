/*
 * Copies the incident with its engagement list replaced, and null cannot be set here.
 */
package com.amazon.sos.incidents.reducers


internal object TicketEngagementListSetter : (Incident, List<TicketEngagement>) -> Incident {
    override fun invoke(incident: Incident, value: List<TicketEngagement>): Incident =
        incident.copy(ticketEngagementList = value)
}
