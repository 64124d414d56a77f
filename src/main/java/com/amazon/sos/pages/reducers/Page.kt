/*
 * Immutable record of a received page. Parsed subject, conference bridges and forward-chip data
 * are computed from subject or content on first access and cached per instance; as body properties
 * they stay out of equals and copy.
 */
package com.amazon.sos.pages.reducers

import com.amazon.sos.event_details.ui.conference.ConfCallDetails
import com.amazon.sos.events_list.reducers.buildForwardPageChipData
import com.amazon.sos.events_list.ui.ChipData
import com.amazon.sos.pages.util.SubjectParts
import com.amazon.sos.pages.util.parseTicketBasedPageSubject
import java.time.Instant

/**
 * Ordering uses only sentTime, so distinct pages sent at the same Instant compare as 0.
 */
data class Page(
    val id: String,
    val incidentId: String?,
    val arn: String,
    val sentTime: Instant,
    val readStatus: ReadStatus = ReadStatus.Unread,
    val subject: String? = null,
    val content: String? = null,
    val from: String? = null,
    val to: String? = null,
    val hasRefreshed: Boolean = false,
    val isSelected: Boolean = false,
    val isDeleted: Boolean = false
) : Comparable<Page>, EventItem {

    val parsedSubjectParts: SubjectParts? by lazy {
        parseTicketBasedPageSubject(subject)
    }

    val conferenceBridges: List<ConfCallDetails> by lazy {
        ConfCallDetails.parseText(content)
    }

    // @formatter:off
    val forwardPageChipData: ChipData? by lazy {
        buildForwardPageChipData(content)
    }
    // @formatter:on

    override fun compareTo(other: Page) = sentTime.compareTo(other.sentTime)

    /**
     * Chosen by the type extension from whether incidentId is null or blank.
     */
    enum class Type {
        BASE,
        INCIDENT,
    }

    // Target of the optics in Page__Optics.kt.
    companion object
}
