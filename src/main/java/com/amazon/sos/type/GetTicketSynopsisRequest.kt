/*
 * Input with just a required ticketId and no paging or filter options.
 */
package com.amazon.sos.type

data class GetTicketSynopsisRequest(
  val ticketId: String,
)
