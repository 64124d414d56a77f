/*
 * Holds the Apollo schema descriptor for the GraphQL object type Hold.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.ObjectType

class Hold {
  companion object {
    val type: ObjectType = ObjectType.Builder(
      name = "Hold"
    ).build()
  }
}
