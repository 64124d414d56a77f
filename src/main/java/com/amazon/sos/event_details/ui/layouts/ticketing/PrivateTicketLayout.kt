/*
 * Renders the detail screen for a non-public ticket as a Compose column inside a shimmer provider.
 * The column shows an access error tile, the ticket subject, a two-tab selector, and then either
 * the overview content or the pages tab. Its only local mutable state is the selected tab label,
 * held with remember and seeded from initialTab, so switching tabs recomposes the conditional
 * branch. A loading flag derived from the incident's action state is passed down to the summary
 * and bridge table. Three previews drive the composable with sample data for the loaded, loading
 * and pages-tab cases.
 */
package com.amazon.sos.event_details.ui.layouts.ticketing

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.event_details.ui.conference.ConferenceBridgeTable
import com.amazon.sos.event_details.ui.engagements.EventManagement
import com.amazon.sos.event_details.ui.incident_components.TicketSubjectSection
import com.amazon.sos.event_details.ui.incident_components.TicketSummarySection
import com.amazon.sos.event_details.ui.page_components.TitleContentCard
import com.amazon.sos.event_details.ui.utils.MultiSelector
import com.amazon.sos.event_details.ui.utils.ShimmerVisibilityProvider
import com.amazon.sos.event_details.ui.utils.ErrorTile
import com.amazon.sos.events_list.ui.EventListItem
import com.amazon.sos.events_list.ui.EventListItemDefaults
import com.amazon.sos.incidents.reducers.Incident
import com.amazon.sos.incidents.reducers.IncidentActionState
import com.amazon.sos.incidents.reducers.IncidentUiState
import com.amazon.sos.incidents.reducers.Severity
import com.amazon.sos.incidents.reducers.areTicketActionsAllowed
import com.amazon.sos.incidents.reducers.getPrimaryResolverEngagement
import com.amazon.sos.incidents.reducers.getUserEngagement
import com.amazon.sos.pages.reducers.ReadStatus
import com.amazon.sos.type.AccessLevel
import com.amazon.sos.type.ContentType

@Composable
fun PrivateTicketDetails(
    incident: Incident,
    incidentListItem: EventListItem.Incident,
    userAlias: String,
    incidentId: String,
    pageSubject: String?,
    modifier: Modifier = Modifier,
    initialTab: String = "Overview"
) {
    // Both the ordinary and the user-initiated loading states count as loading; any other state,
    // such as RefreshSuccess in the sample incident, yields false.
    val isLoading = incident.incidentActionState is IncidentActionState.Loading ||
            incident.incidentActionState is IncidentActionState.UserInitiatedLoading

    val ticketEngagementList = incident.ticketEngagementList
    // The primary resolver is looked up only when an engagement list exists; with a null list,
    // engagement stays null.
    val engagement = ticketEngagementList?.let {
        it.getPrimaryResolverEngagement(incidentListItem.subjectParsedTo)
    }

    // Unlike the line above, this calls getUserEngagement on the nullable list without a safe
    // call, so the extension must accept a nullable receiver.
    val userEngagement = incident.ticketEngagementList.getUserEngagement(userAlias)

    // The tab is kept by its label, not a position, and survives recomposition; the branches below
    // compare it against literal labels, so an initialTab outside those labels renders neither
    // branch.
    var selectedTab by remember { mutableStateOf(initialTab) }
    // readDate is non-null only when the list item's status is ReadStatus.Read; any other status
    // gives null.
    val readDate = (incidentListItem.readStatus as? ReadStatus.Read)?.time

    ShimmerVisibilityProvider { 
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The error tile animates in for every UI state other than CAN_ACCESS_TICKET, while
            // the rest of the column still renders below it.
            AnimatedVisibility(visible = incident.incidentUiState != IncidentUiState.CAN_ACCESS_TICKET) {
                ErrorTile(incident.incidentUiState)
            }

            Spacer(Modifier)

            TicketSubjectSection(incidentListItem, pageSubject)

            // These labels must match the strings tested in the branches below and the "Overview"
            // default of initialTab.
            val tabs = listOf("Overview", "Pages")
            MultiSelector(
                options = tabs,
                selectedIndex = selectedTab,
                onSelectedIndexChange = { selectedTab = it },
                modifier = Modifier.height(40.dp)
            )

            if (selectedTab == "Overview") {
                // A null engagement list gives an index of 0; a list of three engagements gives 3.
                val ticketListSize = incident.ticketEngagementList?.size ?: 0
                // A null engagement list hides the actions even when the incident itself allows
                // them.
                val areActionsAllowed = incident.areTicketActionsAllowed && incident.ticketEngagementList != null
                // Any access level other than PUBLIC, including PRIVATE as in the previews, marks
                // the management section private.
                val isNonPublicAlert = incident.accessLevel != AccessLevel.PUBLIC

                EventManagement(
                    userEngagement,
                    engagement,
                    index = ticketListSize,
                    incidentId = incidentId,
                    visible = areActionsAllowed,
                    isPrivate = isNonPublicAlert,
                )

                // numEngaged passes null rather than 0 when there is no engagement list, unlike
                // the index given to EventManagement, and the summary is expanded while loading.
                TicketSummarySection(
                    incidentId = incidentListItem.id,
                    displayId = incidentListItem.shortId,
                    status = incident.status,
                    severity = incident.severity?.num,
                    numEngaged = incident.ticketEngagementList?.size,
                    accessLevel = incident.accessLevel,
                    expanded = isLoading
                )

                val conferenceBridges = incidentListItem.conferenceBridges
                // Bridges show only when at least one exists.
                ConferenceBridgeTable(
                    bridges = conferenceBridges,
                    visible = conferenceBridges.isNotEmpty(),
                    isLoading = isLoading
                )

                // A null description falls back to empty text, and a null content type falls back
                // to plain text.
                TitleContentCard(
                    title = stringResource(id = R.string.description),
                    content = incident.description ?: "",
                    type = incident.descriptionContentType ?: ContentType.PLAINTEXT,
                    icon = R.drawable.outline_text_snippet_24,
                )
            } else if (selectedTab == "Pages") {
                // The read date derived above reaches only this tab.
                PagesTab(readDate, incidentListItem, incident)
            }

            Spacer(Modifier.height(16.dp))
        }
    }
}

@PreviewLightDark
@Composable
fun PrivateTicketDetailsPreview() {
    PagingTheme {
        PrivateTicketDetails(
            incident = sampleIncident, 
            incidentListItem = sampleIncidentListItem, 
            userAlias = "sampleuser",
            incidentId = "MOCK-INC--1",
            pageSubject = "Sample Page Subject"
        )
    }
}

@PreviewLightDark
@Composable
fun PrivateTicketDetailsLoadingPreview() {
    PagingTheme {
        PrivateTicketDetails(
            incident = loadingIncident,
            incidentListItem = sampleIncidentListItem, 
            userAlias = "sampleuser",
            incidentId = "MOCK-INC--1",
            pageSubject = "Sample Page Subject"
        )
    }
}

@PreviewLightDark
@Composable
fun PrivateTicketDetailsPagesPreview() {
    PagingTheme {
        // Seeding initialTab with "Pages" previews the second branch without needing a tap on the
        // selector.
        PrivateTicketDetails(
            incident = sampleIncident,
            incidentListItem = sampleIncidentListItem, 
            userAlias = "sampleuser",
            incidentId = "MOCK-INC--1",
            pageSubject = "Sample Page Subject",
            initialTab = "Pages"
        )
    }
}

private val sampleIncidentListItem = EventListItemDefaults.DEFAULT_INCIDENT.copy(id = "MOCK-INC--1")

private val sampleIncident = Incident(
    id = "MOCK-INC--1",
    status = "Assigned",
    severity = Severity.SEV_2,
    description = "Sample description",
    incidentActionState = IncidentActionState.RefreshSuccess,
    accessLevel = AccessLevel.PRIVATE,
)

/**
 * Only the action state differs from the sample incident, so this preview isolates the loading
 * path where isLoading is true.
 */
private val loadingIncident = sampleIncident.copy(incidentActionState = IncidentActionState.Loading)
