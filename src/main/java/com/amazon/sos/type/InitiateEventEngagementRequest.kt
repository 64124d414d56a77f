/*
 * Input for starting an event engagement. Fields left as Optional.Absent are omitted from the
 * request, unlike Optional.Present(null).
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.Optional

data class InitiateEventEngagementRequest(
  val ticketId: Optional<String?> = Optional.Absent,
  val recipient: String,
  val engagementType: EngagementType,
  val engagementContext: EngagementContext,
  val acceptPageContext: Optional<AcceptPageContext?> = Optional.Absent
)
