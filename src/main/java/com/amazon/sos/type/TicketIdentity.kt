/*
 * Declares the GraphQL object type TicketIdentity for Apollo's schema metadata.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.ObjectType

class TicketIdentity {
  companion object {
    val type: ObjectType = ObjectType.Builder(
        "TicketIdentity"
    ).build()
  }
}
