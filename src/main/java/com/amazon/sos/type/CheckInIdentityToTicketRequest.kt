/*
 * Bundles a ticket id with the identity input to check in.
 */
package com.amazon.sos.type

data class CheckInIdentityToTicketRequest(
  val ticketId: String,
  val identity: TicketIdentityInput,
)
