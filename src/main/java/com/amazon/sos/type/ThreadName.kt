/*
 * Mirrors the GraphQL ThreadName enum as Kotlin constants, with UNKNOWN__ absorbing any raw string
 * outside the schema's list.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.EnumType

enum class ThreadName(
  val rawValue: String,
) {
  CORRESPONDENCE("CORRESPONDENCE"),
  ANNOUNCEMENTS("ANNOUNCEMENTS"),
  WORKLOG("WORKLOG"),
  AI_AUTOMATIONS("AI_AUTOMATIONS"),
  SYNOPSIS("SYNOPSIS"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * UNKNOWN__ is left out of the schema list, so it exists only as a client-side fallback.
     */
    val type: EnumType = EnumType("ThreadName", listOf("CORRESPONDENCE", "ANNOUNCEMENTS", "WORKLOG",
        "AI_AUTOMATIONS", "SYNOPSIS"))

    fun safeValueOf(rawValue: String): ThreadName {
      // This is an exact match over all constants, so "SYNOPSIS" gives SYNOPSIS and "FOO" gives
      // UNKNOWN__.
      return values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }

    fun knownValues(): Array<ThreadName> {
      return arrayOf(
          CORRESPONDENCE,
          ANNOUNCEMENTS,
          WORKLOG,
          AI_AUTOMATIONS,
          SYNOPSIS
          )
    }
  }
}
