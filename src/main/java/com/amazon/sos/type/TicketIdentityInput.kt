/*
 * Holds an input that pairs a TicketIdentityNamespace with an identity string.
 */
package com.amazon.sos.type

data class TicketIdentityInput(
  val namespace: TicketIdentityNamespace,
  val `value`: String,
)
