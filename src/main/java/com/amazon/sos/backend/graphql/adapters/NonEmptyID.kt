/*
 * Wraps an ID string and rejects blank values when it is constructed.
 */
package com.amazon.sos.backend.graphql.adapters

@JvmInline
value class NonEmptyID(val value: String) {
  init {
    // Whitespace-only strings also fail, throwing IllegalArgumentException.
    require(value.isNotBlank()) { "NonEmptyID cannot be blank" }
  }
}
