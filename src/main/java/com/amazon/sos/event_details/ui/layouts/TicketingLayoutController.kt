/*
 * Renders the detail screen for one incident list entry. It looks up the incident by id, caches
 * the value from ServiceLocator.federatedTokenGetter.getSub() with remember, and takes a read time
 * from the entry's read status. A pull-to-refresh wrapper dispatches a refresh action unless the
 * incident was updated in the last 1.5 seconds. Inside, a missing incident shows an error text.
 * Otherwise a selector picks one of five layouts, and the full-ticket branch also gathers the
 * synopsis, comments split by thread and hold details from the same state.
 */
package com.amazon.sos.event_details.ui.layouts

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.amazon.sos.R
import com.amazon.sos.compose.util.PullToRefreshBox
import com.amazon.sos.event_details.ui.layouts.ticketing.FullTicketDetails
import com.amazon.sos.event_details.ui.layouts.ticketing.IncidentNotFoundView
import com.amazon.sos.event_details.ui.layouts.ticketing.PrivateTicketDetails
import com.amazon.sos.event_details.ui.layouts.ticketing.ReadOnlyIncidentView
import com.amazon.sos.event_details.ui.utils.FullScreenErrorText
import com.amazon.sos.events_list.ui.EventListItem
import com.amazon.sos.incidents.reducers.IncidentActionState
import com.amazon.sos.incidents.reducers.latestPageId
import com.amazon.sos.incidents.reducers.IncidentState
import com.amazon.sos.incidents.reducers.IncidentUiAction
import com.amazon.sos.pages.reducers.PagesState
import com.amazon.sos.pages.reducers.ReadStatus
import com.amazon.sos.redux.Store
import com.amazon.sos.services.ServiceLocator
import com.amazon.sos.survey.TicketSurvey

import java.time.Instant

/**
 * Fetches the latest incident from the list, determines ticket state and user alias
 * once here, and passes them on to the matching layout so the children don't have to
 * re-determine ticket state.
 */
@Composable
fun IncidentDetails(
    incidentListItem: EventListItem.Incident,
    pagesState: PagesState,
    incidentState: IncidentState,
    modifier: Modifier = Modifier,
    survey: TicketSurvey? = null
) {
    val id = incidentListItem.id
    val incident = incidentState.byId[id]
    // remember has no keys, so getSub runs only on the first composition of this call site and is
    // not re-read on recomposition.
    val userAlias = remember { ServiceLocator.federatedTokenGetter.getSub() }
    val readStatus = incidentListItem.readStatus
    // Only a Read status carries a time. Any other status gives null, which the not-found and
    // read-only layouts receive.
    val eventListTime: Instant? = when (readStatus) {
        is ReadStatus.Read -> readStatus.time
        else -> null
    }
    
    /** Pull-to-refresh wrapper around the column holding either the error text or the ticket layout */
    PullToRefreshBox(
        isRefreshing = incident?.incidentActionState == IncidentActionState.UserInitiatedLoading,
        onRefresh = {
            if (incident?.lastUpdated == null || (java.time.Duration.between(
                    incident.lastUpdated,
                    Instant.now()
                ) > java.time.Duration.ofMillis(
                    1500
                ))
            ) {
                // Refresh is throttled by the incident's lastUpdated. For example, 1 s old means
                // no dispatch, while 2 s old, never updated, or an incident that is absent from
                // state all dispatch.
                Store.dispatch(IncidentUiAction.RefreshIncident(id))
            }
        }
    ) {
        Column{
            // The incident is null when its id is missing from byId. The error text still sits
            // inside the refresh box, so the user can pull to retry.
            if (incident == null) {
                FullScreenErrorText(stringResource(R.string.failed_to_load_ticket))
            } 
            else {
                // Only now select layout
                val layout = TicketLayoutSelector.selectLayout(incident)
                // The subject is null when the latest page is not in pagesState, and every layout
                // accepts a null subject.
                val latestPage = pagesState.byId[incident.latestPageId]
                val subject = latestPage?.subject
                when (layout) {
                    TicketLayout.Loading -> LoadingLayout(incidentListItem, subject, modifier)
                    TicketLayout.NotFound -> IncidentNotFoundView(
                        incident, incidentListItem, subject, eventListTime, modifier
                    )
                    TicketLayout.ReadOnly -> ReadOnlyIncidentView(
                        incident, incidentListItem, subject, eventListTime, modifier
                    )
                    TicketLayout.Private -> {
                        PrivateTicketDetails(
                            incident, incidentListItem, userAlias, id, subject, modifier
                        )
                    }

                    TicketLayout.FullTicket -> {
                        val synopsis = incidentState.synopsisById[id]
                        // Separate AI / Automations comments from the general comments feed.
                        val allComments = incident.commentState.commentIds.mapNotNull { 
                            // mapNotNull drops ids that have no loaded comment and keeps the order
                            // of commentIds.
                            incidentState.commentsById[it] 
                        }
                        
                        // partition keeps input order in both lists, so otherComments stay in
                        // commentIds order and only the AI list is re-sorted.
                        val (aiComments, otherComments) = allComments.partition { 
                            it.threadName == com.amazon.sos.type.ThreadName.AI_AUTOMATIONS 
                        }
                        
                        // Newest entries at the top of the AI feed.
                        val sortedAiComments = aiComments.sortedByDescending { it.createdAt }
                        
                        // The token and status are read from the incident's comment state and
                        // passed unchanged, next to the sorted AI list.
                        val effectiveNextToken = incident.commentState.aiNextToken
                        val effectiveStatus = incident.commentState.getAiCommentsStatus
                        
                        // This is null when no hold details are stored for the id, and it is
                        // passed on as is.
                        val holdDetails = incidentState.holdDetailsById[id]

                        FullTicketDetails(
                            incident, 
                            incidentListItem, 
                            userAlias, 
                            id, 
                            subject, 
                            survey,
                            synopsis, 
                            otherComments, 
                            holdDetails, 
                            modifier, 
                            aiComments = sortedAiComments, 
                            aiCommentsStatus = effectiveStatus, 
                            aiNextToken = effectiveNextToken
                        )
                    }
                }
            }
        }
    }
}
