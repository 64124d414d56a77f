/*
 * Declares Device as a GraphQL object type with no interfaces listed.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.ObjectType

class Device {
  companion object {
    val type: ObjectType = ObjectType.Builder("Device").build()
  }
}
