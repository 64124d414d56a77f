/*
 * Registers GraphQL object type UpdateDeviceResponse as implementing the SosMutationResponse
 * interface type.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.ObjectType

class UpdateDeviceResponse {
  companion object {
    val type: ObjectType = ObjectType.Builder("UpdateDeviceResponse")
          .interfaces(listOf(
              SosMutationResponse.type))
          .build()
  }
}
