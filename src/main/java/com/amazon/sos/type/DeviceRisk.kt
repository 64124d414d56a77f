/*
 * Declares DeviceRisk as a GraphQL object type with no interfaces listed.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.ObjectType

class DeviceRisk {
  companion object {
    val type: ObjectType = ObjectType.Builder("DeviceRisk").build()
  }
}
