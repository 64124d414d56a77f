/*
 * Builds the read-only detail screen for a ticketing incident as one vertical column of sections,
 * spaced 16dp apart. Each section reads from the Incident model and its EventListItem.Incident
 * list entry. An error tile and a conference bridge table are shown or hidden with animation,
 * depending on access state and on whether any bridges exist. The preview renders only an empty
 * theme.
 */
package com.amazon.sos.event_details.ui.layouts.ticketing

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.event_details.ui.conference.ConferenceBridgeTable
import com.amazon.sos.event_details.ui.incident_components.TicketSummarySection
import com.amazon.sos.event_details.ui.page_components.DeliveryInfo
import com.amazon.sos.event_details.ui.page_components.PageSubjectSection
import com.amazon.sos.event_details.ui.page_components.TitleContentCard
import com.amazon.sos.event_details.ui.utils.ErrorTile
import com.amazon.sos.events_list.ui.EventListItem
import com.amazon.sos.incidents.reducers.Incident
import com.amazon.sos.incidents.reducers.IncidentUiState
import java.time.Instant

@Composable
fun ReadOnlyIncidentView(
    incident: Incident,
    incidentListItem: EventListItem.Incident,
    eventTypeString: String?,
    acceptedTime: Instant?,
    modifier: Modifier = Modifier
) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // This spacer has no size of its own, but spacedBy still puts a 16dp gap after it, which
        // pushes the first section down from the top edge.
        Spacer(Modifier)
        // The error tile appears for every access state except CAN_ACCESS_TICKET.
        AnimatedVisibility(incident.incidentUiState != IncidentUiState.CAN_ACCESS_TICKET) {
            ErrorTile(incident.incidentUiState)
        }
        PageSubjectSection(eventTypeString)
        TicketSummarySection(
            incidentListItem.id, incidentListItem.shortId,
            incident.status,
            incident.severity?.num, incident.ticketEngagementList?.size,
            incident.accessLevel
        )

        // readTime is null until the incident is accepted. numPages is the count of pageIds, so an
        // incident with three page ids shows 3.
        DeliveryInfo(
            readTime = acceptedTime?.toEpochMilli(),
            sentTime = incidentListItem.sentTime.toEpochMilli(),
            from = incidentListItem.from,
            to = incidentListItem.to,
            numPages = incident.pageIds.size,
            incidentId = incident.id
        )
        // The bridge table is hidden when the list item carries no conference bridges.
        AnimatedVisibility(visible = incidentListItem.conferenceBridges.isNotEmpty()) {
            ConferenceBridgeTable(incidentListItem.conferenceBridges)
        }
        TitleContentCard(
            title = stringResource(R.string.page_content),
            // Missing or blank content falls back to the "no content" text
            content = incidentListItem.content?.let { accessibleContent ->
                accessibleContent.ifBlank { null }
            } ?: stringResource(R.string.no_content),
            icon = R.drawable.outline_mail_24
        )

    }
}

/**
 * The theme block is empty, so this preview renders nothing inside PagingTheme.
 */
@Preview
@Composable
fun ReadOnlyPreview(){

    PagingTheme {

    }

}
