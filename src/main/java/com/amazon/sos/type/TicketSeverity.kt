/*
 * Mirrors the GraphQL TicketSeverity enum, with UNKNOWN__ catching unrecognised raw strings.
 * knownValues returns the six schema values in declaration order.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.EnumType

enum class TicketSeverity(
  val rawValue: String,
) {
  SEV_1("SEV_1"),
  SEV_2("SEV_2"),
  /**
   * Declaration order places SEV_2_5 between SEV_2 and SEV_3, so its ordinal is 2.
   */
  SEV_2_5("SEV_2_5"),
  SEV_3("SEV_3"),
  SEV_4("SEV_4"),
  SEV_5("SEV_5"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("TicketSeverity", listOf("SEV_1", "SEV_2", "SEV_2_5", "SEV_3", "SEV_4",
        "SEV_5"))

    fun safeValueOf(rawValue: String): TicketSeverity {
      // "SEV_2_5" gives SEV_2_5, while "SEV2" gives UNKNOWN__.
      return values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }

    fun knownValues(): Array<TicketSeverity> {
      return arrayOf(
          SEV_1,
          SEV_2,
          SEV_2_5,
          SEV_3,
          SEV_4,
          SEV_5
          )
    }
  }
}
