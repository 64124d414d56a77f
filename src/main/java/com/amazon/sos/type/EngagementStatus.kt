/*
 * Maps the EngagementStatus wire strings to Kotlin constants and gives UNKNOWN__ for any value
 * that is not listed.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.EnumType

enum class EngagementStatus(
  val rawValue: String
) {
  NOTIFIED("NOTIFIED"),
  CHECKED_IN("CHECKED_IN"),
  CHECKED_OUT("CHECKED_OUT"),
  REMOVED("REMOVED"),
  /**
   * UNKNOWN__ is not in the EnumType list or in knownValues, so safeValueOf is the only way it
   * appears.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("EngagementStatus", listOf("NOTIFIED", "CHECKED_IN",
        "CHECKED_OUT", "REMOVED"))

    /**
     * Compares rawValue exactly, so case counts: "notified" matches nothing and returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): EngagementStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    fun knownValues(): Array<EngagementStatus> = arrayOf(NOTIFIED, CHECKED_IN, CHECKED_OUT, REMOVED)
  }
}
