/*
 * Describes one incident as an immutable value whose fields, apart from the id, all carry
 * defaults, so an instance can start from an id alone and be filled in later through copy.
 */
package com.amazon.sos.incidents.reducers

import com.amazon.sos.event_details.ui.conference.ConfCallDetails
import com.amazon.sos.type.AccessLevel
import com.amazon.sos.type.ContentType
import java.time.Instant

/**
 * The defaults start a new incident as Loading, with read-only access, not deleted, no pages and
 * an empty comment state.
 */
data class Incident(
    val id: String,
    val provider: String = "MAXIS",
    val status: String? = null,
    val severity: Severity? = null,
    val title: String? = null,
    val description: String? = null,
    val descriptionContentType: ContentType? = ContentType.PLAINTEXT,
    val lastUpdated: Instant? = null,
    val migrationStatus: String? = null,
    val confCallDetails: ConfCallDetails? = null,
    val submitterIdentity: Identity? = null,
    val assigneeIdentity: Identity? = null,
    val createInstant: Instant? = null,
    val shortId: String? = null,
    val pageIds: List<String> = emptyList(),
    val incidentActionState: IncidentActionState =
        IncidentActionState.Loading,
    val incidentUiState: IncidentUiState =
        IncidentUiState.CAN_ACCESS_TICKET,
    val accessLevel: AccessLevel =
        AccessLevel.READ_ONLY,
    val isDeleted: Boolean = false,
    val ticketEngagementList: List<TicketEngagement>? = null,
    val engageTargets: List<Identity>? = null,
    val commentState: IncidentCommentState = IncidentCommentState(),
) {
    /**
     * The empty companion object gives a receiver on which extension functions for Incident can be
     * declared.
     */
    companion object
}
