/*
 * Composes a ticket's detail screen inside one shimmer provider, so every loading placeholder
 * pulses together. Loading state, the user's engagement and the primary resolver are derived from
 * the Incident once per composition. The screen then shows an access-error tile when needed, the
 * announcement, the subject and a three-way tab selector. The selected tab is local state keyed by
 * its label, and a when over that label picks the group of sections below. PagesTab supplies the
 * content of the third tab.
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
import androidx.compose.ui.unit.dp
import com.amazon.sos.R
import com.amazon.sos.event_details.ui.comments.AnnouncementSection
import com.amazon.sos.event_details.ui.comments.TicketCommunication
import com.amazon.sos.event_details.ui.conference.ConferenceBridgeTable
import com.amazon.sos.event_details.ui.engagements.EventManagement
import com.amazon.sos.event_details.ui.incident_components.TicketSubjectSection
import com.amazon.sos.event_details.ui.incident_components.TicketSummarySection
import com.amazon.sos.event_details.ui.oncall_assistant.OncallAssistantTab
import com.amazon.sos.event_details.ui.page_components.DeliveryInfo
import com.amazon.sos.event_details.ui.page_components.TitleContentCard
import com.amazon.sos.event_details.ui.survey.SurveySection
import com.amazon.sos.event_details.ui.synopsis.SynopsisCard
import com.amazon.sos.event_details.ui.utils.ErrorTile
import com.amazon.sos.event_details.ui.utils.MultiSelector
import com.amazon.sos.event_details.ui.utils.ShimmerVisibilityProvider
import com.amazon.sos.events_list.ui.EventListItem
import com.amazon.sos.fragment.CommentFragment
import com.amazon.sos.fragment.SynopsisFragment
import com.amazon.sos.incidents.reducers.GetTicketCommentsStatus
import com.amazon.sos.incidents.reducers.HoldDetails
import com.amazon.sos.incidents.reducers.Incident
import com.amazon.sos.incidents.reducers.IncidentActionState
import com.amazon.sos.incidents.reducers.IncidentUiState
import com.amazon.sos.incidents.reducers.areTicketActionsAllowed
import com.amazon.sos.incidents.reducers.getPrimaryResolverEngagement
import com.amazon.sos.incidents.reducers.getUserEngagement
import com.amazon.sos.pages.reducers.ReadStatus
import com.amazon.sos.survey.TicketSurvey
import com.amazon.sos.type.AccessLevel
import com.amazon.sos.type.ContentType
import java.time.Instant

/**
 * Layout of a ticket the user can fully see. Overview: announcement banner, check-in and
 * forwarding, the summary (status and severity rows, holds, engaged responders), survey, synopsis,
 * conference bridges, description and comments; the on-call assistant tab holds the AI comments;
 * Pages the delivery of the ticket's pages.
 */
@Composable
fun FullTicketDetails(
    incident: Incident,
    incidentListItem: EventListItem.Incident,
    userAlias: String,
    incidentId: String,
    pageSubject: String?,
    survey: TicketSurvey?,
    synopsis: SynopsisFragment?,
    comments: List<CommentFragment>,
    holdDetails: HoldDetails?,
    modifier: Modifier = Modifier,
    aiComments: List<CommentFragment> = emptyList(),
    aiCommentsStatus: GetTicketCommentsStatus? = null,
    aiNextToken: String? = null,
    initialTab: String = "Overview",
) {
    // Both the background and the user-started loading states count as loading. The flag expands
    // the summary and is passed to the synopsis and bridge sections.
    val isLoading = incident.incidentActionState is IncidentActionState.Loading ||
            incident.incidentActionState is IncidentActionState.UserInitiatedLoading
    val engagements = incident.ticketEngagementList
    // The primary resolver is looked up only when the engagement list is loaded. getUserEngagement
    // is an extension on the nullable list and is called even when that list is null.
    val primaryResolver = engagements?.getPrimaryResolverEngagement(incidentListItem.subjectParsedTo)
    val userEngagement = engagements.getUserEngagement(userAlias)
    // The assistant label is localized, so it is read here and used both as the selector option
    // and as the when branch. The other two labels are fixed strings.
    val assistantTab = stringResource(R.string.oncall_assistant)
    // remember keeps the chosen tab across recompositions. initialTab only sets the first value,
    // so a later change to it does not move the selection.
    var selectedTab by remember { mutableStateOf(initialTab) }

    ShimmerVisibilityProvider {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The error tile animates in for any UI state other than CAN_ACCESS_TICKET and out
            // once that state is reached.
            AnimatedVisibility(visible = incident.incidentUiState != IncidentUiState.CAN_ACCESS_TICKET) {
                ErrorTile(incident.incidentUiState)
            }
            // A zero-size spacer still takes a 16 dp gap from the column's arrangement, so it adds
            // space below the error tile.
            Spacer(Modifier)
            // The announcement gets visible true only while the Overview tab is selected.
            AnnouncementSection(comments, visible = selectedTab == "Overview")
            TicketSubjectSection(incidentListItem, pageSubject)
            // selectedIndex carries a label, not a position. A tap stores the tapped label in
            // selectedTab.
            MultiSelector(
                options = listOf("Overview", assistantTab, "Pages"),
                selectedIndex = selectedTab,
                onSelectedIndexChange = { selectedTab = it },
                modifier = Modifier.height(40.dp)
            )
            // A selectedTab matching no branch, e.g. an unknown initialTab, leaves nothing below
            // the selector.
            when (selectedTab) {
                "Overview" -> {
                    // Check-in needs the engagement list loaded as well as the permission.
                    EventManagement(
                        userEngagement,
                        primaryResolver,
                        index = engagements?.size ?: 0,
                        incidentId = incidentId,
                        visible = incident.areTicketActionsAllowed && engagements != null,
                        isPrivate = incident.accessLevel != AccessLevel.PUBLIC,
                    )
                    // numEngaged stays null while engagements are unknown, unlike
                    // EventManagement's index, which falls back to 0.
                    TicketSummarySection(
                        incidentId = incidentId,
                        displayId = incidentListItem.shortId,
                        status = incident.status,
                        severity = incident.severity?.num,
                        numEngaged = engagements?.size,
                        accessLevel = incident.accessLevel,
                        holdDetails = holdDetails,
                        expanded = isLoading
                    )
                    SurveySection(survey, false, incident, incidentId)
                    SynopsisCard(synopsis, incidentId, isLoading)
                    ConferenceBridgeTable(incidentListItem.conferenceBridges, isLoading = isLoading)
                    // A ticket without a description shows an empty card body, treated as plain
                    // text when no content type is set.
                    TitleContentCard(
                        title = stringResource(R.string.description),
                        content = incident.description ?: "",
                        type = incident.descriptionContentType ?: ContentType.PLAINTEXT,
                        icon = R.drawable.outline_text_snippet_24,
                    )
                    // The last argument is true while the comment state holds a next comment
                    // token.
                    TicketCommunication(comments, incidentId, incident.commentState.nextCommentToken != null)
                }
                // The assistant tab gets its own comment list, load status and page token, kept
                // apart from the ticket's comments.
                assistantTab -> OncallAssistantTab(aiComments, aiCommentsStatus, aiNextToken, incident, incidentId)
                "Pages" -> PagesTab((incidentListItem.readStatus as? ReadStatus.Read)?.time, incidentListItem, incident)
            }
            // Together with the column spacing, this leaves 32 dp below the last section.
            Spacer(Modifier.height(16.dp))
        }
    }
}

/** The Pages tab of a ticket: when its pages came and were read, and the latest page's text. */
@Composable
fun PagesTab(readDate: Instant?, incidentListItem: EventListItem.Incident, incident: Incident) {
    // All times reach DeliveryInfo as epoch milliseconds. readDate is null unless the list item's
    // read status was Read, and the page count is the number of page ids on the incident.
    DeliveryInfo(
        readDate?.toEpochMilli(),
        incidentListItem.sentTime.toEpochMilli(),
        incidentListItem.from,
        incidentListItem.to,
        incident.pageIds.size,
        incident.id
    )
    // ifBlank turns content like "  " into null, so blank and missing content both fall back to
    // the no-content string.
    TitleContentCard(
        title = stringResource(R.string.page_content),
        content = incidentListItem.content?.ifBlank { null } ?: stringResource(R.string.no_content),
        icon = R.drawable.outline_mail_24
    )
}
