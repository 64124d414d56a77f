/*
 * Declares the GraphQL object type CreateTicketResponse, registering it as an implementation of
 * the TicketyResponse interface type.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.ObjectType

class CreateTicketResponse {
  companion object {
    val type: ObjectType = ObjectType.Builder("CreateTicketResponse").interfaces(listOf(
        TicketyResponse.type)).build()
  }
}
