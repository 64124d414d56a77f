/*
 * Converts an Incident into its storage entity and derives display and permission values from
 * incidents and severities. Severity icons come from a private table keyed by the severity's num
 * string. Check-in and ticket actions are gated on severity, status, UI state and access level.
 */
@file:JvmName("IncidentJvm")

package com.amazon.sos.incidents.reducers

import com.amazon.sos.R
import com.amazon.sos.page_edit.actions.Status
import com.amazon.sos.storage.incident.IncidentEntity
import com.amazon.sos.storage.incident.TicketEngagementList
import com.amazon.sos.type.AccessLevel
import com.amazon.sos.type.ContentType

/**
 * A missing content type is stored as PLAINTEXT.
 */
fun Incident.asEntity(ownerId: String): IncidentEntity {
    // Nullable instants are stored as epoch millis, and null stays null. Severity is stored as its
    // num, and each identity is split into namespace and value columns.
    return IncidentEntity(
        incidentId = id,
        incidentProvider = provider,
        ownerId = ownerId,
        status = status,
        severity = severity?.num,
        title = title,
        description = description,
        descriptionContentType = (descriptionContentType ?: ContentType.PLAINTEXT).name,
        lastUpdated = lastUpdated?.toEpochMilli(),
        engagementList = ticketEngagementList?.let {
            TicketEngagementList(
                it
            )
        },
        submitterNamespace = submitterIdentity?.namespace,
        submitterValue = submitterIdentity?.value,
        assigneeNamespace = assigneeIdentity?.namespace,
        assigneeValue = assigneeIdentity?.value,
        createInstant = createInstant?.toEpochMilli(),
        shortId = shortId,
        migrationStatus = migrationStatus,
        confCallDetails = confCallDetails?.displayCall,
        uiState = incidentUiState,
    )
}

/**
 * Keyed by Severity.num, so "2.5" shares the sev2 icon. A null num matches the null key and gets
 * the raw avatar, while a num missing here, such as "6", makes getIcon return null.
 */
private val severityIconMap = mapOf(
    "1" to R.drawable.page_avatar_sev1,
    "2" to R.drawable.page_avatar_sev2,
    "2.5" to R.drawable.page_avatar_sev2,
    "3" to R.drawable.page_avatar_sev3,
    "4" to R.drawable.page_avatar_sev4,
    "5" to R.drawable.page_avatar_sev5,
    null to R.drawable.page_avatar_raw,
)

/**
 * pageIds grows by appending, so the last entry is the newest page; null when the incident has no
 * pages.
 */
val Incident.latestPageId: String?
    get() = pageIds.lastOrNull()

/**
 * True only for SEV_1, SEV_2 or SEV_2_5 with a status that differs from the Resolved and Closed
 * display names; the status match is exact string equality.
 */
fun Incident.isCheckInEnabled() =
    severity != null && severity.isHighSeverity() && status != (Status.Resolved.displayName) && status != (Status.Closed.displayName)

/**
 * A READ_ONLY user is still allowed when the UI state is CAN_ACCESS_TICKET or MISC_TICKET_ERROR;
 * any other access level is allowed whatever the UI state.
 */
val Incident.areTicketActionsAllowed: Boolean
    get() = incidentUiState == IncidentUiState.MISC_TICKET_ERROR ||
        incidentUiState == IncidentUiState.CAN_ACCESS_TICKET ||
        accessLevel != AccessLevel.READ_ONLY

/**
 * Only id and provider are set; every other field takes the Incident constructor's defaults.
 */
fun defaultIncident(id: String, provider: String = "MAXIS"): Incident {
    return Incident(id = id, provider = provider)
}

/**
 * SEV_2_5 counts as high, so 1, 2 and 2.5 pass and every other severity fails.
 */
fun Severity.isHighSeverity(): Boolean {
    return when (this) {
        Severity.SEV_1, Severity.SEV_2, Severity.SEV_2_5 -> true
        else -> false
    }
}

val Severity.getIcon: Int?
    get() = severityIconMap[num]
