/*
 * Returns true only when an incident's UI state is CAN_ACCESS_TICKET or MISC_TICKET_ERROR.
 */
@file:JvmName("EventListItemKt")

package com.amazon.sos.events_list.ui

import com.amazon.sos.incidents.reducers.IncidentUiState

val EventListItem.Incident.areTicketActionsAllowed
    get() =
        this.incidentUiState == IncidentUiState.MISC_TICKET_ERROR ||
            this.incidentUiState == IncidentUiState.CAN_ACCESS_TICKET
