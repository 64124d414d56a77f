/*
 * Maps an Incident to exactly one TicketLayout by checking conditions in a fixed order, where the
 * first match wins.
 */
package com.amazon.sos.event_details.ui.layouts

import com.amazon.sos.incidents.reducers.Incident
import com.amazon.sos.incidents.reducers.IncidentActionState
import com.amazon.sos.incidents.reducers.IncidentUiState
import com.amazon.sos.type.AccessLevel

object TicketLayoutSelector {
    /**
     * For example, an incident that is both loading and READ_ONLY gets Loading, because that check
     * comes first.
     */
    fun selectLayout(incident: Incident): TicketLayout = when {
        incident.incidentActionState == IncidentActionState.Loading ->
            TicketLayout.Loading

        incident.incidentUiState == IncidentUiState.NOT_FOUND ->
            TicketLayout.NotFound

        incident.accessLevel == AccessLevel.READ_ONLY ->
            TicketLayout.ReadOnly

        // Any other access level reaches FullTicket.
        incident.accessLevel == AccessLevel.PRIVATE ->
            TicketLayout.Private

        else -> TicketLayout.FullTicket
    }
}
