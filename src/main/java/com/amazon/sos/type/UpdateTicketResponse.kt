/*
 * Registers UpdateTicketResponse as implementing TicketyResponse, not SosMutationResponse like the
 * other update responses.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.ObjectType

class UpdateTicketResponse {
  companion object {
    val type: ObjectType = ObjectType.Builder("UpdateTicketResponse")
          .interfaces(listOf(
              TicketyResponse.type))
          .build()
  }
}
