/*
 * Input that carries only the ticket ID, which must be supplied.
 */
package com.amazon.sos.type

data class GetTicketHoldDetailsRequest(
  val ticketId: String,
)
