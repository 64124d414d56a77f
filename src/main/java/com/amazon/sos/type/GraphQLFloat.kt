/*
 * Declares the GraphQL Float scalar for Apollo, mapped onto kotlin.Float.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * Built-in Float
 */
class GraphQLFloat {
  companion object {
    val type: CustomScalarType = CustomScalarType(
      name = "Float",
      className = "kotlin.Float"
    )
  }
}
