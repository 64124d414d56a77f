/*
 * Ticket-scoped paging input; maxResults and nextToken stay Absent unless they are supplied.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.Optional

data class GetTicketEngagementsRequest(
  val ticketId: String,
  val maxResults: Optional<Int?> = Optional.Absent,
  val nextToken: Optional<String?> = Optional.Absent,
)
