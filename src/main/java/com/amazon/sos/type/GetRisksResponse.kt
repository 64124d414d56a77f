/*
 * Exposes the GraphQL object type descriptor named GetRisksResponse, which declares no interfaces.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.ObjectType

class GetRisksResponse {
  companion object {
    val type: ObjectType = ObjectType.Builder("GetRisksResponse").build()
  }
}
