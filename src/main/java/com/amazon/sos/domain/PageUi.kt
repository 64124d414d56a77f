/*
 * Models a page for display as a sealed hierarchy whose base holds the shared message fields,
 * selection, refresh flag and ticket access state. BasePage carries only those fields, while
 * DetailedPage adds severity, status, ticket link, check-in flags, conference call details, a
 * display id and engagements. Both subclasses override every base property, so reads return the
 * subclass values.
 */
package com.amazon.sos.domain

import com.amazon.sos.backend.ConfCallDetails
import com.amazon.sos.backend.Engagement

/**
 * Sealed, so a when over PageUi that covers BasePage and DetailedPage is exhaustive.
 */
sealed class PageUi(
    open val arn: String,
    open val sentTime: Long,
    open val readTime: Long? = null,
    open val subject: String? = null,
    open val content: String? = null,
    open val incidentId: String? = null,
    open val isSelected: Boolean = false,
    open val from: String? = null,
    open val to: String? = null,
    open val requiresRefresh: Boolean = false,
    open val pageUiTicketState: PageUiTicketState = PageUiTicketState.CAN_ACCESS_TICKET
) {

    /**
     * Declares from and to before isSelected, unlike the base and DetailedPage, so positional
     * callers must follow this order.
     */
    data class BasePage(
        override val arn: String,
        override val sentTime: Long,
        override val readTime: Long? = null,
        override val subject: String? = null,
        override val content: String? = null,
        override val incidentId: String? = null,
        override val from: String? = null,
        override val to: String? = null,
        override val isSelected: Boolean = false,
        override val requiresRefresh: Boolean = false,
        override val pageUiTicketState: PageUiTicketState = PageUiTicketState.CAN_ACCESS_TICKET
    ) : PageUi(arn, sentTime, readTime, subject, content, incidentId, isSelected, from, to, requiresRefresh)
    
    /**
     * Its generated equals, hashCode and copy cover every constructor parameter, including
     * engagementList and confCallDetails.
     */
    data class DetailedPage(
        override val arn: String,
        override val sentTime: Long,
        override val readTime: Long? = null,
        override val subject: String? = null,
        override val content: String? = null,
        override val incidentId: String? = null,
        override val isSelected: Boolean = false,
        override val from: String? = null,
        override val to: String? = null,
        override val requiresRefresh: Boolean = false,
        override val pageUiTicketState: PageUiTicketState = PageUiTicketState.CAN_ACCESS_TICKET,
        val severity: String? = null,
        val status: String? = null,
        val ticketUrl: String? = null,
        val isCheckInEnabled: Boolean = false,
        val isCheckedIn: Boolean = false,
        val confCallDetails: ConfCallDetails? = null,
        val displayIncidentId: String? = null,
        val engagementList: List<Engagement> = emptyList()
    ) : PageUi(arn, sentTime, readTime, subject, content, incidentId, isSelected, from, to, requiresRefresh)
}
