/*
 * Input that holds only one required field, the ticketId string.
 */
package com.amazon.sos.type

data class GenerateTicketSynopsisRequest(
  val ticketId: String,
)
