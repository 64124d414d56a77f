/*
 * Registers GraphQL object type UpdatePlanResponse as implementing the SosMutationResponse
 * interface type.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.ObjectType

class UpdatePlanResponse {
  companion object {
    val type: ObjectType = ObjectType.Builder("UpdatePlanResponse")
          .interfaces(listOf(
              SosMutationResponse.type))
          .build()
  }
}
