/*
 * Models the two kinds of row in an events list, incidents and pages, as a sealed hierarchy that
 * shares one set of display fields. A list can therefore hold both kinds and handle them
 * exhaustively with a when expression. Natural ordering puts items oldest first by send time.
 */
package com.amazon.sos.events_list.ui

import com.amazon.sos.event_details.ui.conference.ConfCallDetails
import com.amazon.sos.incidents.reducers.IncidentUiState
import com.amazon.sos.pages.reducers.ReadStatus
import java.time.Instant

sealed class EventListItem : Comparable<EventListItem> {

    abstract val id: String
    abstract val title: String
    abstract val sentTime: Instant
    abstract val readStatus: ReadStatus
    abstract val chips: List<ChipData>
    abstract val isSelected: Boolean
    abstract val from: String?
    abstract val to: String?
    abstract val content: String?
    abstract val conferenceBridges: List<ConfCallDetails>

    /**
     * Compares by sentTime alone, so two different items sent at the same instant compare as 0
     * even though data-class equals tells them apart.
     */
    override fun compareTo(other: EventListItem): Int {
        return sentTime.compareTo(other.sentTime)
    }

    /**
     * Adds incident-only data. incidentUiState defaults to CAN_ACCESS_TICKET, which
     * areTicketActionsAllowed accepts.
     */
    data class Incident(
        override val id: String,
        override val title: String,
        override val sentTime: Instant,
        override val readStatus: ReadStatus,
        override val chips: List<ChipData> = emptyList(),
        override val isSelected: Boolean,
        override val from: String?,
        override val to: String?,
        override val content: String?,
        override val conferenceBridges: List<ConfCallDetails> = emptyList(),
        val avatarId: Int,
        val lastUpdated: Instant? = null,
        val shortId: String?,
        val subjectParsedTo: String?,
        val incidentUiState: IncidentUiState = IncidentUiState.CAN_ACCESS_TICKET
    ) : EventListItem()

    /**
     * Adds no fields of its own. In its constructor, content comes before to, the reverse of
     * Incident, which matters for positional calls.
     */
    data class Page(
        override val id: String,
        override val title: String,
        override val sentTime: Instant,
        override val readStatus: ReadStatus,
        override val chips: List<ChipData> = emptyList(),
        override val isSelected: Boolean,
        override val from: String?,
        override val content: String?,
        override val to: String?,
        override val conferenceBridges: List<ConfCallDetails> = emptyList()
    ) : EventListItem()
}
