/*
 * Describes GetTicketSynopsisResponse as an object type that implements the TicketyResponse
 * interface.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.ObjectType

class GetTicketSynopsisResponse {
  companion object {
    val type: ObjectType = ObjectType.Builder("GetTicketSynopsisResponse").interfaces(listOf(TicketyResponse.type)).build()
  }
}
