/*
 * Declares the GraphQL object type TicketComment for Apollo's schema metadata.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.ObjectType

class TicketComment {
  companion object {
    val type: ObjectType = ObjectType.Builder(
        "TicketComment"
    ).build()
  }
}
