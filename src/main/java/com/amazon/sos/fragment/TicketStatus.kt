/*
 * Holds a ticket status value and an optional reason.
 */
package com.amazon.sos.fragment

import com.apollographql.apollo3.api.Fragment

data class TicketStatus(
  val `value`: String,
  val reason: String?,
) : Fragment.Data
