package com.amazon.sos.incidents.utils

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.error.MccException
import com.amazon.sos.error.exceptions.MaxisNotFoundException
import com.amazon.sos.event_details.ui.conference.ConfCallDetails
import com.amazon.sos.fragment.CommentFragment
import com.amazon.sos.fragment.TicketyIncident
import com.amazon.sos.incidents.actions.IncidentEpicAction
import com.amazon.sos.incidents.reducers.HoldDetails
import com.amazon.sos.incidents.reducers.Identity
import com.amazon.sos.incidents.reducers.Incident
import com.amazon.sos.incidents.reducers.asEntity
import com.amazon.sos.incidents.reducers.Severity
import com.amazon.sos.incidents.reducers.TicketEngagement
import com.amazon.sos.log.Logger
import com.amazon.sos.storage.incident.IncidentDao
import com.amazon.sos.type.AccessLevel
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import io.reactivex.schedulers.Schedulers
import java.time.Instant
import java.util.concurrent.TimeUnit

/**
 * Utility class for processing incident data from GraphQL responses.
 * This class provides methods for handling GraphQL errors and processing incident data results.
 */
class IncidentProcessingUtils(
    private val incidentDao: IncidentDao,
    private val federatedTokenGetter: FederatedTokenGetter
) {

    /**
     * Handles GraphQL errors or returns the data if successful.
     *
     * @param T The type of data expected from the GraphQL response
     * @return The data from the GraphQL response if successful
     * @throws MaxisNotFoundException if the errors include the "NOT_FOUND/ticket" code
     * @throws MccException if the GraphQL response contains other errors
     */
    fun <T : Operation.Data> ApolloResponse<T>.handleErrorsOrGetData(): T? {
        // Any error fails the whole response, even when partial data came back with it.
        if (hasErrors()) {
            // Only string "code" extensions are collected. Errors without one are dropped, so the
            // exception message can show an empty list.
            val errorCodes = errors?.mapNotNull { it.extensions?.get("code") as? String }
                ?: emptyList()

            // The not-found code wins even when other codes are present in the same response.
            if (errorCodes.contains("NOT_FOUND/ticket")) {
                throw MaxisNotFoundException()
            } else {
                throw MccException("Failed to get incident details: $errorCodes")
            }
        } else {
            // This can still be null when the response carries neither data nor errors.
            return data
        }
    }

    /**
     * Processes incident data and engagement information.
     * 
     * @param ticketId The ID of the ticket
     * @param incident The incident data from GraphQL
     * @param engageEventTargets List of engage event targets (optional)
     * @param engagementList List of engagement information (optional)
     * @param comments List of comments (optional)
     * @param commentsNextToken Token for pagination of comments (optional)
     * @param accessLevel Access level override (optional)
     * @param isFullLevelOfDetail Whether this is a full level of detail request
     * @param holdDetails Hold details passed along with a successful result (optional)
     * @param persist Whether the incident is also written to the database (default true)
     * @return An IncidentEpicAction to dispatch based on the processed data
     */
    fun processIncidentData(
        ticketId: String,
        incident: TicketyIncident?,
        engageEventTargets: List<Identity>? = null,
        engagementList: List<TicketEngagement>? = null,
        comments: List<CommentFragment>? = null,
        commentsNextToken: String? = null,
        accessLevel: AccessLevel? = AccessLevel.READ_ONLY,
        isFullLevelOfDetail: Boolean = true,
        holdDetails: HoldDetails? = null,
        persist: Boolean = true
    ): IncidentEpicAction {
        // A null incident is reported as RefreshFailure with PRIVATE access instead of throwing.
        val incr8Incident =
            if (incident != null) {
                val responseTicketStatusStr =
                    incident.status?.ticketStatus?.value
                // valueOf throws IllegalArgumentException if the raw value has no matching
                // Severity constant, and that escapes this method.
                val responseTicketSeverity =
                    incident.severity?.let { Severity.valueOf(it.rawValue) }
                val responseTicketTitleStr = incident.title
                val responseTicketDescStr =
                    incident.description?.messageFragment?.content
                val responseTicketDescTypeEnum =
                    incident.description?.messageFragment?.type

                // Only full-detail refreshes stamp a discovery time. Partial refreshes leave
                // lastUpdated null.
                val discoveryTimestamp = if (isFullLevelOfDetail) {
                    // If this is a full level of detail request, set the discovery timestamp
                    Instant.now()
                } else {
                    null
                }
                val responseTicketSubmitterStr =
                    incident.submitter?.ticketIdentity?.run {
                        Identity(this.namespace.name, this.value)
                    }
                val responseTicketAssigneeStr =
                    incident.assignee?.ticketIdentity?.run {
                        Identity(this.namespace.name, this.value)
                    }
                val responseTicketShortIdStr = incident.shortId

                // Only the first parsed conference-call entry is kept. If none parse, details is
                // null.
                val confCallDetails = ConfCallDetails.parseText(incident.confCallDetails).firstOrNull()

                // The parameter defaults to READ_ONLY, but an explicit null becomes PRIVATE here.
                val ticket =
                    Incident(
                        id = ticketId,
                        status = responseTicketStatusStr,
                        severity = responseTicketSeverity,
                        title = responseTicketTitleStr,
                        description = responseTicketDescStr,
                        descriptionContentType = responseTicketDescTypeEnum,
                        lastUpdated = discoveryTimestamp,
                        confCallDetails = confCallDetails,
                        submitterIdentity = responseTicketSubmitterStr,
                        assigneeIdentity = responseTicketAssigneeStr,
                        shortId = responseTicketShortIdStr,
                        accessLevel = accessLevel ?: AccessLevel.PRIVATE,
                        ticketEngagementList = engagementList,
                        engageTargets = engageEventTargets
                    )
                // The database write is fire-and-forget. The action is returned before the insert
                // finishes, and an insert failure never changes it.
                if (persist) insertIncidentToDBSideEffect(ticket)
                IncidentEpicAction.RefreshSuccess(
                    ticket, comments, commentsNextToken, isFullLevelOfDetail, holdDetails
                )
            } else {
                IncidentEpicAction.RefreshFailure(
                    id = ticketId,
                    throwable = MccException("Failed to get incident details."),
                    accessLevel = AccessLevel.PRIVATE,
                )
            }
        return incr8Incident
    }

    /**
     * The function `insertIncidentToDBSideEffect` inserts an incident into a database with a timeout and
     * logs the success or error of the operation.
     * 
     * @param incident The incident to store
     */
    fun insertIncidentToDBSideEffect(incident: Incident) {
        // The entity is built, and sub is read, on the calling thread. The insert itself runs on
        // the IO scheduler. A failure, including the 3000 ms timeout, is only logged, and the
        // returned Disposable is not kept.
        incidentDao.insertIncident(
            incident.asEntity(
                federatedTokenGetter.sub
            )
        )
            .timeout(3000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { Logger.i("MccUtils", "insertIncident", "Success: ${incident.id}") },
                { Logger.e("MccUtils", "insertIncident", "Error: ${it.localizedMessage}", it) }
            )
    }
}
