/*
 * Schema descriptor for InitiateEventEngagementResponse, declared as implementing the
 * TicketyResponse interface.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.ObjectType

class InitiateEventEngagementResponse {
  companion object {
    val type: ObjectType = ObjectType.Builder(
      name = "InitiateEventEngagementResponse"
    ).interfaces(listOf(TicketyResponse.type)).build()
  }
}
