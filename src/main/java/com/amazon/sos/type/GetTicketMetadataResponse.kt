/*
 * Registers GetTicketMetadataResponse as an object type that implements the TicketyResponse
 * interface.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.ObjectType

class GetTicketMetadataResponse {
  companion object {
    val type: ObjectType = ObjectType.Builder("GetTicketMetadataResponse").interfaces(listOf(TicketyResponse.type)).build()
  }
}
