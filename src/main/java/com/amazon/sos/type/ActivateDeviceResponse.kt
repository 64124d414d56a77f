/*
 * Exposes the GraphQL object type ActivateDeviceResponse, declared as implementing the
 * SosMutationResponse interface type.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.ObjectType

public class ActivateDeviceResponse {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name =
        "ActivateDeviceResponse").
        interfaces(listOf(SosMutationResponse.type)).build()
  }
}
