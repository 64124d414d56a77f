/*
 * Declares the GraphQL interface type TicketyPaginatedQueryResponse for Apollo's schema metadata.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.InterfaceType

class TicketyPaginatedQueryResponse {
  companion object {
    val type: InterfaceType = InterfaceType.Builder(
        "TicketyPaginatedQueryResponse"
    ).build()
  }
}
