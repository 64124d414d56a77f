/*
 * Holds a ticket record read by Gson, with JSON keys mapped by SerializedName onto properties,
 * some of which are renamed (createDate becomes sent). Status, severity, migration status and
 * conference details are read from the nested extensions info. Each of these is null when any step
 * of that chain is null. isCheckInEnabled combines those derived values, while isCheckedIn
 * searches the engagement list for one specific identity.
 */
package com.amazon.sos.backend

import com.amazon.sos.event_details.ui.conference.ConfCallDetails
import com.amazon.sos.incidents.reducers.Severity
import com.amazon.sos.incidents.reducers.isHighSeverity
import com.amazon.sos.page_edit.actions.Status
import com.google.gson.annotations.SerializedName
import java.util.Date

data class MaxisTicket (
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String?,
    @SerializedName("descriptionContentType")
    val descriptionContentType: String?,
    @SerializedName("lastUpdatedDate")
    val lastUpdatedDate: Date?,
    @SerializedName("createDate")
    val sent: Date,
    @SerializedName("submitterIdentity")
    val from: String,
    @SerializedName("assigneeIdentity")
    val to: String?,
    @SerializedName("extensions")
    val extensions: Extensions?,
    @SerializedName("aliases")
    val aliases: List<Alias>?,
    @SerializedName("engagementList")
    val maxisTicketEngagementList: List<MaxisTicketEngagement> = listOf()
) {
 val status: String? get() {
    return extensions?.info?.status
 }
 val severity: String? get() {
    return extensions?.info?.severity
 }
 val migrationStatus: String? get() {
    return extensions?.info?.migrationStatus
 }
  val confCallDetails: ConfCallDetails? get() {
     val confCallDetails = extensions?.info?.confCallDetails
     // A null or blank details string yields null rather than an empty ConfCallDetails, so callers
     // get an object only when text is present.
     return if (confCallDetails.isNullOrBlank()) {
         null
     } else {
         ConfCallDetails(extensions?.info?.confCallDetails)
     }
 }
 val url get() = "TBD"
 /**
  * Uses the first alias's id, which is null when aliases is null or empty.
  */
 val shortAlias: String? get() = aliases?.firstOrNull()?.id
 /**
  * Uses the same severity rule as Incident.isCheckInEnabled: 1, 2 and 2.5 allow check-in; a
  * missing or unknown severity does not.
  */
 fun isCheckInEnabled(): Boolean = ((severity?.let { Severity.fromString(it) }?.isHighSeverity() ?: false) &&
             status != Status.Resolved.displayName &&
             status != Status.Closed.displayName &&
             // Check-in is disabled for "shadowMode" migrated tickets.
             migrationStatus != "shadowMode")

 /**
  * The engagement id is built from the alias with a fixed prefix and realm and compared exactly,
  * so the alias must match the stored case. Only the status "Engaged" counts, so a matching
  * "Notified" entry returns false.
  */
 fun isCheckedIn(alias: String): Boolean{
    return maxisTicketEngagementList.any { it.id == String.format("kerberos:%s@CORP.EXAMPLE", alias)
            && it.status == "Engaged"}
 }
}
