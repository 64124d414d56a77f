/*
 * Declares the GraphQL String scalar for Apollo, mapped onto kotlin.String.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * Built-in String
 */
class GraphQLString {
  companion object {
    val type: CustomScalarType = CustomScalarType(
      name = "String",
      className = "kotlin.String"
    )
  }
}
