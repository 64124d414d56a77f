/*
 * Ticket access states: one accessible case and six failure cases.
 */
package com.amazon.sos.incidents.reducers

enum class IncidentUiState {
    CAN_ACCESS_TICKET,
    UNAUTHORIZED_TICKET,
    MALFORMED_TICKET,
    APP_ROLE_NOT_ONBOARDED_ERROR,
    MISC_TICKET_ERROR,
    NETWORK_ERROR,
    NOT_FOUND
}
