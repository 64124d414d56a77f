/*
 * Synopsis publish input; content stays Absent, so omitted, unless given.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.Optional

data class PublishTicketSynopsisRequest(
    val ticketId: kotlin.String,
    val content: Optional<kotlin.String> = Optional.Absent
)
