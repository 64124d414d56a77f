package com.amazon.sos.error.exceptions

/**
 * State-free MaxisException subtype that mapExceptionToIncidentState turns into
 * UNAUTHORIZED_TICKET.
 */
class MaxisUnauthorizedException: MaxisException()
