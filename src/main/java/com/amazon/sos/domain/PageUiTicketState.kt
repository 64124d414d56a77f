/*
 * Lists the results a page's ticket check can produce: the ticket can be accessed, or one of four
 * error kinds.
 */
package com.amazon.sos.domain

enum class PageUiTicketState(state: String) {
    CAN_ACCESS_TICKET("CAN_ACCESS_TICKET"),
    UNAUTHORIZED_TICKET("UNAUTHORIZED_TICKET"),
    MALFORMED_TICKET("MALFORMED_TICKET"),
    APP_ROLE_NOT_ONBOARDED_ERROR("APP_ROLE_NOT_ONBOARDED_ERROR"),
    MISC_TICKET_ERROR("MISC_TICKET_ERROR"),
}
