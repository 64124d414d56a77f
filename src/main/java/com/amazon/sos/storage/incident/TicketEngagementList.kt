/*
 * Wraps a TicketEngagement list so it fits in the single ticket_engagement_list column of
 * IncidentEntity. @Keep stops code shrinking from removing or renaming the class.
 */
package com.amazon.sos.storage.incident

import androidx.annotation.Keep
import com.amazon.sos.incidents.reducers.TicketEngagement

@Keep
data class TicketEngagementList(
    val ticketEngagementList: List<TicketEngagement>
)
