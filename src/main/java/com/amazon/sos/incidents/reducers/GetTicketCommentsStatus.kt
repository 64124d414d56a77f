/*
 * States of fetching ticket comments: loading, failure with a message, or success stamped with an
 * Instant.
 */
package com.amazon.sos.incidents.reducers

import com.amazon.sos.util.Displayable
import java.time.Instant

sealed interface GetTicketCommentsStatus : Displayable {
    data object Loading : GetTicketCommentsStatus

    data class Failure(
        val message: String,
    ) : GetTicketCommentsStatus

    data class Success(
        val instant: Instant,
    ) : GetTicketCommentsStatus
}
