package com.amazon.sos.error.exceptions

/**
 * Returned by getAndEmitMalformedTicketException; mapped to IncidentUiState.MALFORMED_TICKET.
 */
class MaxisMalformedTicketException: MaxisException()
