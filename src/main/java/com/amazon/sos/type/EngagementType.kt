/*
 * Maps the EngagementType strings CREATE and FORWARD to constants and uses UNKNOWN__ for any other
 * string.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.EnumType

enum class EngagementType(
  val rawValue: String
) {
  CREATE("CREATE"),
  FORWARD("FORWARD"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("EngagementType", listOf("CREATE", "FORWARD"))

    /**
     * Any string other than "CREATE" or "FORWARD", including "", returns UNKNOWN__ rather than an
     * exception.
     */
    fun safeValueOf(rawValue: String): EngagementType = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__

    fun knownValues(): Array<EngagementType> = arrayOf(CREATE, FORWARD)
  }
}
