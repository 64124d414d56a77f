/*
 * Converts Maxis API models into the app's incident domain types. A MaxisTicket becomes an
 * Incident through asIncident, which turns date fields into Instants and parses the raw submitter
 * and assignee strings with fromMaxisIdentity. It reaches storage as an IncidentEntity through
 * asEntity, which calls asIncident first. The file also maps severity strings and tells whether an
 * engagement counts as checked in.
 */
@file:JvmName("MaxisClientKt")
@file:JvmMultifileClass

package com.amazon.sos.backend

import com.amazon.sos.incidents.reducers.Identity
import com.amazon.sos.incidents.reducers.Incident
import com.amazon.sos.incidents.reducers.Severity
import com.amazon.sos.incidents.reducers.asEntity
import com.amazon.sos.incidents.utils.convertMaxisEngagementToEntity
import com.amazon.sos.storage.incident.IncidentEntity
import com.amazon.sos.type.AccessLevel
import com.amazon.sos.type.ContentType

/**
 * A lookup with a null key returns null, and so does any unlisted string, for example "2.0".
 * asIncident calls Severity.fromString instead of this map.
 */
val severityMap = mapOf(
    "1" to Severity.SEV_1,
    "2" to Severity.SEV_2,
    "2.5" to Severity.SEV_2_5,
    "3" to Severity.SEV_3,
    "4" to Severity.SEV_4,
    "5" to Severity.SEV_5,
    null to null
)

/**
 * The provider, content type and access level are fixed here. The submitter is required, while the
 * assignee, severity and last-updated date may be absent.
 */
fun MaxisTicket.asIncident(pageIds: List<String>): Incident {
    return Incident(
        id = id,
        provider = "MAXIS",
        status = status,
        severity = severity?.let { Severity.fromString(it) },
        title = title,
        description = description,
        descriptionContentType = ContentType.PLAINTEXT,
        lastUpdated = lastUpdatedDate?.toInstant(),
        confCallDetails = confCallDetails,
        submitterIdentity = from.fromMaxisIdentity(),
        assigneeIdentity = to?.fromMaxisIdentity(),
        createInstant = sent.toInstant(),
        shortId = shortAlias,
        pageIds = pageIds,
        accessLevel = AccessLevel.PRIVATE,
        ticketEngagementList = maxisTicketEngagementList.map { convertMaxisEngagementToEntity(it) }
    )
}

/**
 * pageIds is always empty here, so any related page ids are lost on the path to storage.
 */
fun MaxisTicket.asEntity(ownerId: String): IncidentEntity {
    return this.asIncident(pageIds = emptyList())
        .asEntity(ownerId = ownerId)
}

val MaxisTicketEngagement.isCheckedIn: Boolean
    get() {
        // The match is exact and case-sensitive, so "engaged" does not count as checked in.
        return this.status == "Engaged"
    }

fun String.fromMaxisIdentity(): Identity {
    // The limit of 2 keeps later colons in the value. For example, "arn:aws:iam::1:role/x" splits
    // into "arn" and "aws:iam::1:role/x".
    val parts = this.split(":", limit = 2)
    if (parts.size != 2) {
        // Not in type:value form, so display it uninterpreted.
        return Identity("unknown", this)
    }
    // Both parts are trimmed, so " kerberos : user@REALM " still matches the kerberos branch. The
    // type comparison below remains case-sensitive.
    val (type, value) = parts.map { it.trim() }
    when (type) {
        "kerberos" ->
            // drop any realm qualifier after '@'.
            return Identity(type, value.split('@').first())
        "arn" -> {
            // for chime IDs and ARNs we just use the name of the resource in
            // the arn.
            return Identity(type, value.substringAfterLast("/"))
        }
        else ->
            return Identity(type, value)
    }
}
