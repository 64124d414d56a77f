/*
 * Minimal input: a single non-null ticketId with no optional fields.
 */
package com.amazon.sos.type

data class GetTicketRequest(
  val ticketId: String,
)
