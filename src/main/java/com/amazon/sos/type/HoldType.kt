/*
 * Maps the GraphQL HoldType enum onto Kotlin. UNKNOWN__ is a client-side fallback left out of the
 * schema type and out of knownValues.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.EnumType

enum class HoldType(val rawValue: kotlin.String) {
  CLOUDWATCH("CLOUDWATCH"),
  MWS("MWS"),
  CARNAVAL("CARNAVAL"),
  SAURON("SAURON"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "HoldType",
      values = listOf("CLOUDWATCH", "MWS", "CARNAVAL", "SAURON")
    )
    /**
     * Matches case-sensitively, so "mws" or any unlisted string yields UNKNOWN__ instead of
     * throwing.
     */
    fun safeValueOf(rawValue: kotlin.String): HoldType {
      for (value in HoldType.values()) {
        if (value.rawValue == rawValue) return value
      }
      return HoldType.UNKNOWN__
    }
    fun knownValues(): Array<HoldType> {
      return arrayOf(CLOUDWATCH, MWS, CARNAVAL, SAURON)
    }
  }
}
