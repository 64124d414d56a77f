/*
 * Declares the GraphQL object type TicketStatus for Apollo's schema metadata.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.ObjectType

class TicketStatus {
  companion object {
    val type: ObjectType = ObjectType.Builder(
        "TicketStatus"
    ).build()
  }
}
