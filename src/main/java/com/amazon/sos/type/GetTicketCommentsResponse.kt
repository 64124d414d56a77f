/*
 * Declares the GetTicketCommentsResponse object type as implementing the
 * TicketyPaginatedQueryResponse interface.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.ObjectType

class GetTicketCommentsResponse {
  companion object {
    val type: ObjectType = ObjectType.Builder("GetTicketCommentsResponse").interfaces(listOf(TicketyPaginatedQueryResponse.type)).build()
  }
}
