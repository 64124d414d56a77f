/*
 * Holds one incident and one page filled with fixed placeholder values. Both are built once, when
 * the object is first accessed. Every Instant.now() timestamp is therefore fixed at that moment
 * and stays the same for the life of the process.
 */
package com.amazon.sos.events_list.ui

import com.amazon.sos.R
import com.amazon.sos.event_details.ui.conference.ConfCallDetails
import com.amazon.sos.event_details.ui.page_components.defaultPageSubject
import com.amazon.sos.incidents.reducers.IncidentUiState
import com.amazon.sos.pages.reducers.ReadStatus
import java.time.Instant

object EventListItemDefaults {
    /**
     * chips holds five entries, "Chip #1" through "Chip #5". The item starts as Read, with its
     * read time taken at initialisation like sentTime and lastUpdated.
     */
    val DEFAULT_INCIDENT =
        EventListItem.Incident(
            id = "123",
            title = "Default title",
            sentTime = Instant.now(),
            readStatus = ReadStatus.Read(Instant.now()),
            chips = (1..5).map { ChipData(text = "Chip #$it") },
            isSelected = false,
            from = "sender@mail.example",
            to = "defaultrecipient",
            content = "default page content",
            conferenceBridges = listOf(ConfCallDetails("tel:+15550100123")),
            avatarId = R.drawable.page_avatar_sev2,
            lastUpdated = Instant.now(),
            shortId = "V12345678",
            subjectParsedTo = "Subject",
            incidentUiState = IncidentUiState.CAN_ACCESS_TICKET
        )

    /**
     * Unread with no chips, unlike DEFAULT_INCIDENT. defaultPageSubject is read once, at
     * object initialisation.
     */
    val DEFAULT_PAGE =
        EventListItem.Page(
            id = "456",
            title = defaultPageSubject,
            sentTime = Instant.now(),
            readStatus = ReadStatus.Unread,
            isSelected = false,
            from = "notifier@mail.example",
            content = "default page content",
            to = "defaultrecipient",
            conferenceBridges = listOf(ConfCallDetails("tel:+15550100123"))
        )
}
