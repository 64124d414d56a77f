/*
 * Holds a ticket's identity: a namespace plus a string value.
 */
package com.amazon.sos.fragment

import com.amazon.sos.type.TicketIdentityNamespace
import com.apollographql.apollo3.api.Fragment

data class TicketIdentity(
  val namespace: TicketIdentityNamespace,
  val `value`: String,
) : Fragment.Data
