/*
 * Input for creating a ticket, where title and description are required and severity and
 * assignedGroupName default to Optional.Absent, so they can be left out instead of sent as null.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.Optional

data class CreateTicketRequest(
  val title: String,
  val description: MessageInput,
  val severity: Optional<TicketSeverity?> = Optional.Absent,
  val assignedGroupName: Optional<String?> = Optional.Absent,
)
