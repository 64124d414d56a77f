/*
 * Declares GenerateTicketSynopsisResponse as a GraphQL object type that implements the
 * TicketyResponse interface type.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.ObjectType

class GenerateTicketSynopsisResponse {
  companion object {
    val type: ObjectType = ObjectType.Builder("GenerateTicketSynopsisResponse").interfaces(listOf(
        TicketyResponse.type)).build()
  }
}
