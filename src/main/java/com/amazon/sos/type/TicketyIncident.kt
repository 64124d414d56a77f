/*
 * Declares the GraphQL object type TicketyIncident for Apollo's schema metadata.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.ObjectType

class TicketyIncident {
  companion object {
    val type: ObjectType = ObjectType.Builder(
        "TicketyIncident"
    ).build()
  }
}
