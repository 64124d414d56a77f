/*
 * Declares the custom scalar Timestamp, which maps to java.time.Instant in Kotlin.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.CustomScalarType

class Timestamp {
  companion object {
    val type: CustomScalarType = CustomScalarType(
        "Timestamp", "java.time.Instant"
    )
  }
}
