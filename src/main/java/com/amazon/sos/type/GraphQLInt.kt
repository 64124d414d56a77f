/*
 * Declares the GraphQL Int scalar for Apollo, mapped onto kotlin.Int.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * Built-in Int
 */
class GraphQLInt {
  companion object {
    val type: CustomScalarType = CustomScalarType(
      name = "Int",
      className = "kotlin.Int"
    )
  }
}
