/*
 * Declares the GraphQL object type CreateTicketCommentResponse, registering it as an
 * implementation of the TicketyResponse interface type.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.ObjectType

class CreateTicketCommentResponse {
  companion object {
    val type: ObjectType = ObjectType.Builder("CreateTicketCommentResponse").interfaces(listOf(
        TicketyResponse.type)).build()
  }
}
