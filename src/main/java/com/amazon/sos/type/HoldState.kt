/*
 * Maps the GraphQL HoldState enum onto Kotlin. UNKNOWN__ is a client-side fallback left out of the
 * schema type and out of knownValues.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.EnumType

enum class HoldState(val rawValue: kotlin.String) {
  OK("OK"),
  ALARM("ALARM"),
  INSUFFICIENT_DATA("INSUFFICIENT_DATA"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "HoldState",
      values = listOf("OK", "ALARM", "INSUFFICIENT_DATA")
    )
    /**
     * Matches case-sensitively, so "ok" or any unlisted string yields UNKNOWN__ instead of
     * throwing.
     */
    fun safeValueOf(rawValue: kotlin.String): HoldState {
      for (value in HoldState.values()) {
        if (value.rawValue == rawValue) return value
      }
      return HoldState.UNKNOWN__
    }
    fun knownValues(): Array<HoldState> {
      return arrayOf(OK, ALARM, INSUFFICIENT_DATA)
    }
  }
}
