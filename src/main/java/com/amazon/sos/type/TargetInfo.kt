/*
 * Declares the GraphQL object type TargetInfo for Apollo's schema metadata.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.ObjectType

class TargetInfo {
  companion object {
    val type: ObjectType = ObjectType.Builder(
        "TargetInfo"
    ).build()
  }
}
