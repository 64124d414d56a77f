/*
 * Builds the GetTicketResponse object type descriptor, which implements the TicketyResponse
 * interface.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.ObjectType

class GetTicketResponse {
  companion object {
    val type: ObjectType = ObjectType.Builder("GetTicketResponse").interfaces(listOf(TicketyResponse.type)).build()
  }
}
