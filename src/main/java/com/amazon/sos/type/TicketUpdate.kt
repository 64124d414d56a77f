/*
 * Pairs a TicketUpdateKey with a string value, named val in backticks because val is a keyword.
 */
package com.amazon.sos.type

data class TicketUpdate(
  val key: TicketUpdateKey,
  val `val`: String,
)
