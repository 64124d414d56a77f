package com.amazon.sos.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * Built-in ID, mapped to a String
 */
class GraphQLID {
  companion object {
    /**
     * IDs are held as kotlin.String, so numeric-looking IDs stay unparsed.
     */
    val type: CustomScalarType = CustomScalarType(
      name = "ID",
      className = "kotlin.String"
    )
  }
}
