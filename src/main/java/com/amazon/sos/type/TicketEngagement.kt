/*
 * Declares the GraphQL object type TicketEngagement for Apollo's schema metadata.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.ObjectType

class TicketEngagement {
  companion object {
    val type: ObjectType = ObjectType.Builder(
        "TicketEngagement"
    ).build()
  }
}
