/*
 * Defines the Room row for an incident and a mapping back to the domain Incident. Submitter and
 * assignee identities are split into namespace and value columns. Times are held as epoch
 * milliseconds and conference details as text. asIncident rebuilds each of these and fills several
 * Incident fields with null. Because the owner is part of the key, the same incident can be stored
 * once for each owner.
 */
package com.amazon.sos.storage.incident

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.amazon.sos.event_details.ui.conference.ConfCallDetails
import com.amazon.sos.incidents.reducers.Identity
import com.amazon.sos.incidents.reducers.Incident
import com.amazon.sos.incidents.reducers.IncidentUiState
import com.amazon.sos.incidents.reducers.Severity

import java.time.Instant

@Entity(
    tableName = "incident",
    primaryKeys = [
        "incident_id",
        "incident_provider",
        "owner_id"
    ]
)
data class IncidentEntity(

    @ColumnInfo(name = "incident_id")
    val incidentId: String,

    @ColumnInfo(name = "incident_provider")
    val incidentProvider: String,

    @ColumnInfo(name = "owner_id")
    val ownerId: String,

    @ColumnInfo(name = "status")
    val status: String?,
    @ColumnInfo(name = "severity")
    val severity: String?,
    @ColumnInfo(name = "title")
    val title: String?,
    @ColumnInfo(name = "description")
    val description: String?,
    @ColumnInfo(name = "description_content_type")
    val descriptionContentType: String?,
    @ColumnInfo(name = "last_updated")
    val lastUpdated: Long?,
    @ColumnInfo(name = "ticket_engagement_list")
    val engagementList: TicketEngagementList?,
    @ColumnInfo(name = "submitter_namespace")
    val submitterNamespace: String?,
    @ColumnInfo(name = "submitter_value")
    val submitterValue: String?,
    @ColumnInfo(name = "assignee_namespace")
    val assigneeNamespace: String?,
    @ColumnInfo(name = "assignee_value")
    val assigneeValue: String?,
    @ColumnInfo(name = "create_instant")
    val createInstant: Long?,
    @ColumnInfo(name = "short_id")
    val shortId: String?,
    @ColumnInfo(name = "migration_status")
    val migrationStatus: String?,
    @ColumnInfo(name = "conference_call_details")
    val confCallDetails: String?,
    @ColumnInfo(name = "ui_state")
    val uiState: IncidentUiState?
)

/**
 * Page ids are not read from the row; the caller supplies the ids of the pages tied to it. An
 * Identity is built only when both its namespace and value columns are non-null. A null ui_state
 * falls back to CAN_ACCESS_TICKET.
 */
fun IncidentEntity.asIncident(associatedPageIds: List<String>) = Incident(
    incidentId,
    incidentProvider,
    status,
    severity?.let { Severity.fromString(it) },
    null,
    null,
    null,
    lastUpdated?.let {
        // Inside let, lastUpdated is smart-cast to non-null. For example, 1500 gives an Instant
        // 1.5 seconds after the epoch.
        Instant.ofEpochMilli(lastUpdated)
    },
    null,
    confCallDetails?.let { ConfCallDetails.parseText(it).firstOrNull() },
    if (submitterNamespace != null && submitterValue != null) Identity(submitterNamespace, submitterValue) else null,
    if (assigneeNamespace != null && assigneeValue != null) Identity(assigneeNamespace, assigneeValue) else null,
    createInstant?.let { Instant.ofEpochMilli(it) },
    shortId,
    associatedPageIds,
    incidentUiState = uiState ?: IncidentUiState.CAN_ACCESS_TICKET,
    ticketEngagementList = engagementList?.ticketEngagementList
)

/**
 * Finds an enum constant by exact, case-sensitive name. Where enumValueOf would throw, this
 * returns null, so a name that matches no constant gives null.
 */
inline fun <reified T : Enum<T>> enumValueOfOrNull(name: String): T? {
    return enumValues<T>().find { it.name == name }
}
