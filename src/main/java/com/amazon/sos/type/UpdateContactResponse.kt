/*
 * Registers GraphQL object type UpdateContactResponse as implementing the SosMutationResponse
 * interface type.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.ObjectType

class UpdateContactResponse {
  companion object {
    val type: ObjectType = ObjectType.Builder("UpdateContactResponse")
          .interfaces(listOf(
              SosMutationResponse.type))
          .build()
  }
}
