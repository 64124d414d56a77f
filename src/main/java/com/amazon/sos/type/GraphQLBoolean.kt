/*
 * Declares the GraphQL Boolean scalar for Apollo, mapped onto kotlin.Boolean.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * Built-in Boolean
 */
class GraphQLBoolean {
  companion object {
    val type: CustomScalarType = CustomScalarType(
      name = "Boolean",
      className = "kotlin.Boolean"
    )
  }
}
