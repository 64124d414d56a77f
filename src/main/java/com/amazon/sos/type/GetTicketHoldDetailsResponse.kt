/*
 * Object type descriptor for GetTicketHoldDetailsResponse, which implements the TicketyResponse
 * interface.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.ObjectType

class GetTicketHoldDetailsResponse {
  companion object {
    val type: ObjectType = ObjectType.Builder("GetTicketHoldDetailsResponse").interfaces(listOf(TicketyResponse.type)).build()
  }
}
