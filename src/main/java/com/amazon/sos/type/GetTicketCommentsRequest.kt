/*
 * Input that needs only ticketId; the other fields default to Absent and are omitted unless set.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.Optional

data class GetTicketCommentsRequest(
  val ticketId: String,
  val threadNames: Optional<List<ThreadName>?> = Optional.Absent,
  val maxResults: Optional<Int?> = Optional.Absent,
  val nextToken: Optional<String?> = Optional.Absent,
)
