/*
 * Declares the GraphQL object type DeleteDeviceResponse, registering it as an implementation of
 * the SosMutationResponse interface type.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.ObjectType

class DeleteDeviceResponse {
  companion object {
    val type: ObjectType = ObjectType.Builder("DeleteDeviceResponse").interfaces(listOf(
        SosMutationResponse.type)).build()
  }
}
