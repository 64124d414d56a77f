/*
 * Three composable lambdas each build a PRIVATE-access sample Incident and render it with
 * FullTicketDetails. They use the same owning-team item, user identity, synopsis and single
 * DEFAULT_COMMENT list as the public previews. None of them sets commentState, so every incident
 * keeps the default comment state that Incident declares. Every call also passes null for both the
 * ticket history and the list footer. The lambdas vary only in the currentActions value and the
 * testTag, and the getters return the stored lambdas unchanged.
 */
package com.amazon.sos.event_details.ui.layouts.ticketing

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.amazon.sos.event_details.ui.page_components.defaultPageSubject
import com.amazon.sos.events_list.ui.EventListItemDefaults
import com.amazon.sos.incidents.reducers.Incident
import com.amazon.sos.incidents.reducers.IncidentActionState
import com.amazon.sos.incidents.reducers.Severity
import com.amazon.sos.incidents.utils.DEFAULT_COMMENT
import com.amazon.sos.type.AccessLevel

// Sample content for previewing the full ticket details layout for private tickets.
object ComposableSingletonsPrivateTicketLayoutKt {
    /**
     * Sets currentActions explicitly to None and tags the view "Overview". The incident carries no
     * comment state of its own, even though a comment list is still passed to FullTicketDetails.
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
                    currentActions = IncidentActionState.None,
                    accessLevel = AccessLevel.PRIVATE,
                    timeline = listOf(),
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
     * Identical to lambda_1 except that currentActions is omitted, which leaves Incident's default
     * value in place.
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
                    accessLevel = AccessLevel.PRIVATE,
                    timeline = listOf(),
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
     * Same incident as lambda_2, but with testTag "Pages" instead of "Overview", so only the tag
     * passed to FullTicketDetails differs between the two.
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
                    accessLevel = AccessLevel.PRIVATE,
                    timeline = listOf(),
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
     * Returns the field directly, so every call yields the same lambda instance.
     */
    internal fun getLambda_1(): @Composable () -> Unit = lambda_1

    internal fun getLambda_2(): @Composable () -> Unit = lambda_2

    /**
     * As with the other getters, no state is read or changed beyond the field itself.
     */
    internal fun getLambda_3(): @Composable () -> Unit = lambda_3
}
