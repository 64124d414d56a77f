/*
 * Input with one required, non-null ticketId string and nothing optional.
 */
package com.amazon.sos.type

data class GetTicketMetadataRequest(
  val ticketId: String,
)
