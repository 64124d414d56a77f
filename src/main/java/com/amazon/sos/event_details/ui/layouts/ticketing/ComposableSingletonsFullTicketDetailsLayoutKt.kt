/*
 * Five composable lambdas each build one sample Incident and pass it into FullTicketDetails. All
 * five share the same owning-team item, user identity, synopsis, comment list and scrolling
 * modifier. They differ only in the incident's currentActions and uiState, in whether a ticket
 * history section is supplied, and in the testTag string. Nothing is shared between them: each
 * lambda creates its own Incident inside composition, so every recomposition builds a fresh one,
 * while rememberScrollState keeps the scroll position across recompositions. The getters hand back
 * the stored lambdas unchanged and need no call order.
 */
package com.amazon.sos.event_details.ui.layouts.ticketing

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.amazon.sos.event_details.ui.page_components.defaultPageSubject
import com.amazon.sos.event_details.ui.synopsis.defaultSynopsisFragment
import com.amazon.sos.events_list.ui.EventListItemDefaults
import com.amazon.sos.incidents.reducers.Incident
import com.amazon.sos.incidents.reducers.IncidentActionState
import com.amazon.sos.incidents.reducers.IncidentCommentState
import com.amazon.sos.incidents.reducers.IncidentUiState
import com.amazon.sos.incidents.reducers.Severity
import com.amazon.sos.incidents.utils.DEFAULT_COMMENT
import com.amazon.sos.type.AccessLevel

// Sample content for previewing the full ticket details layout in its different states.
object ComposableSingletonsFullTicketDetailsLayoutKt {
    /**
     * This is the refresh-succeeded case with a ticket history: currentActions is RefreshSuccess,
     * scrollableTicketHistory is filled and the tag is "Overview". The incident's commentState
     * lists the single id "1234". The comments actually handed to FullTicketDetails come
     * separately, as a one-item list holding DEFAULT_COMMENT.
     */
    @JvmField
    val lambda_1: @Composable () -> Unit =
        {
            val incident =
                Incident(
                    incidentKey = "123",
                    owningTeam = "Maxis",
                    status = "Pending",
                    severity = Severity.SEV_2,
                    description = "A wonderful testing description",
                    currentActions = IncidentActionState.RefreshSuccess,
                    accessLevel = AccessLevel.PUBLIC,
                    timeline = listOf(),
                    commentState =
                        IncidentCommentState(
                            loadedComments = setOf("1234"),
                        ),
                )
            FullTicketDetails(
                incident = incident,
                owningTeamInfo = EventListItemDefaults.DEFAULT_INCIDENT,
                username = "svcpongsos",
                userPrimeId = "V123456789",
                scrollableSynopsis = defaultPageSubject,
                scrollableListFooter = null,
                scrollableTicketHistory = defaultSynopsisFragment,
                loadedComments = listOf(DEFAULT_COMMENT),
                modifier = Modifier.verticalScroll(rememberScrollState()),
                testTag = "Overview",
            )
        }

    /**
     * Same as lambda_1 except that currentActions is left out, so the incident carries whatever
     * default Incident declares for it. The two lambdas therefore differ in the refresh state
     * alone.
     */
    @JvmField
    val lambda_2: @Composable () -> Unit =
        {
            val incident =
                Incident(
                    incidentKey = "123",
                    owningTeam = "Maxis",
                    status = "Pending",
                    severity = Severity.SEV_2,
                    description = "A wonderful testing description",
                    accessLevel = AccessLevel.PUBLIC,
                    timeline = listOf(),
                    commentState =
                        IncidentCommentState(
                            loadedComments = setOf("1234"),
                        ),
                )
            FullTicketDetails(
                incident = incident,
                owningTeamInfo = EventListItemDefaults.DEFAULT_INCIDENT,
                username = "svcpongsos",
                userPrimeId = "V123456789",
                scrollableSynopsis = defaultPageSubject,
                scrollableListFooter = null,
                scrollableTicketHistory = defaultSynopsisFragment,
                loadedComments = listOf(DEFAULT_COMMENT),
                modifier = Modifier.verticalScroll(rememberScrollState()),
                testTag = "Overview",
            )
        }

    /**
     * Builds the same incident as lambda_2 but passes null for scrollableTicketHistory and tags
     * the view "Pages", so FullTicketDetails receives no ticket history content. Because
     * scrollableListFooter is also null, the synopsis is the only scrollable section supplied.
     */
    @JvmField
    val lambda_3: @Composable () -> Unit =
        {
            val incident =
                Incident(
                    incidentKey = "123",
                    owningTeam = "Maxis",
                    status = "Pending",
                    severity = Severity.SEV_2,
                    description = "A wonderful testing description",
                    accessLevel = AccessLevel.PUBLIC,
                    timeline = listOf(),
                    commentState =
                        IncidentCommentState(
                            loadedComments = setOf("1234"),
                        ),
                )
            FullTicketDetails(
                incident = incident,
                owningTeamInfo = EventListItemDefaults.DEFAULT_INCIDENT,
                username = "svcpongsos",
                userPrimeId = "V123456789",
                scrollableSynopsis = defaultPageSubject,
                scrollableListFooter = null,
                scrollableTicketHistory = null,
                loadedComments = listOf(DEFAULT_COMMENT),
                modifier = Modifier.verticalScroll(rememberScrollState()),
                testTag = "Pages",
            )
        }

    /**
     * Same incident as lambda_1, with currentActions set to RefreshSuccess, but with a null ticket
     * history. lambda_1 and lambda_4 differ only in whether that section is provided.
     */
    @JvmField
    val lambda_4: @Composable () -> Unit =
        {
            val incident =
                Incident(
                    incidentKey = "123",
                    owningTeam = "Maxis",
                    status = "Pending",
                    severity = Severity.SEV_2,
                    description = "A wonderful testing description",
                    currentActions = IncidentActionState.RefreshSuccess,
                    accessLevel = AccessLevel.PUBLIC,
                    timeline = listOf(),
                    commentState =
                        IncidentCommentState(
                            loadedComments = setOf("1234"),
                        ),
                )
            FullTicketDetails(
                incident = incident,
                owningTeamInfo = EventListItemDefaults.DEFAULT_INCIDENT,
                username = "svcpongsos",
                userPrimeId = "V123456789",
                scrollableSynopsis = defaultPageSubject,
                scrollableListFooter = null,
                scrollableTicketHistory = null,
                loadedComments = listOf(DEFAULT_COMMENT),
                modifier = Modifier.verticalScroll(rememberScrollState()),
                testTag = "Overview",
            )
        }

    /**
     * Failure case: currentActions is RefreshFailure and uiState is MISC_TICKET_ERROR, and this is
     * the only lambda here that sets uiState. The ticket history is null and the tag is
     * "Overview", so apart from the error state it matches lambda_4.
     */
    @JvmField
    val lambda_5: @Composable () -> Unit =
        {
            val incident =
                Incident(
                    incidentKey = "123",
                    owningTeam = "Maxis",
                    status = "Pending",
                    severity = Severity.SEV_2,
                    description = "A wonderful testing description",
                    currentActions = IncidentActionState.RefreshFailure,
                    uiState = IncidentUiState.MISC_TICKET_ERROR,
                    accessLevel = AccessLevel.PUBLIC,
                    timeline = listOf(),
                    commentState =
                        IncidentCommentState(
                            loadedComments = setOf("1234"),
                        ),
                )
            FullTicketDetails(
                incident = incident,
                owningTeamInfo = EventListItemDefaults.DEFAULT_INCIDENT,
                username = "svcpongsos",
                userPrimeId = "V123456789",
                scrollableSynopsis = defaultPageSubject,
                scrollableListFooter = null,
                scrollableTicketHistory = null,
                loadedComments = listOf(DEFAULT_COMMENT),
                modifier = Modifier.verticalScroll(rememberScrollState()),
                testTag = "Overview",
            )
        }

    /**
     * Each getter returns the stored field itself, so repeated calls hand back the same lambda
     * instance rather than building a new one.
     */
    internal fun getLambda_1(): @Composable () -> Unit = lambda_1

    internal fun getLambda_2(): @Composable () -> Unit = lambda_2

    internal fun getLambda_3(): @Composable () -> Unit = lambda_3

    internal fun getLambda_4(): @Composable () -> Unit = lambda_4

    /**
     * Like the other four getters, this one does no work beyond reading the field, which is set
     * once when the object is first loaded.
     */
    internal fun getLambda_5(): @Composable () -> Unit = lambda_5
}
