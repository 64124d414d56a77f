/*
 * Exposes the GraphQL object type CheckInIdentityToTicketResponse, declared as implementing the
 * TicketyResponse interface type.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.ObjectType

public class CheckInIdentityToTicketResponse {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name =
        "CheckInIdentityToTicketResponse")
        .interfaces(listOf(TicketyResponse.type)).build()
  }
}
