/*
 * Object type descriptor for GetTicketEngagementsResponse, which implements
 * TicketyPaginatedQueryResponse like the comments response.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.ObjectType

class GetTicketEngagementsResponse {
  companion object {
    val type: ObjectType = ObjectType.Builder("GetTicketEngagementsResponse").interfaces(listOf(TicketyPaginatedQueryResponse.type)).build()
  }
}
