/*
 * Input for updating one ticket: its id plus a list of updates.
 */
package com.amazon.sos.type

data class UpdateTicketRequest(
  val ticketId: String,
  val updates: List<TicketUpdate>
)
