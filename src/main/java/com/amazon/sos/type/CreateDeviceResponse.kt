/*
 * Exposes the GraphQL object type CreateDeviceResponse, declared as implementing the
 * SosMutationResponse interface type.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.ObjectType

public class CreateDeviceResponse {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "CreateDeviceResponse").
        interfaces(listOf(SosMutationResponse.type)).build()
  }
}
