/*
 * Mirrors the GraphQL TicketUpdateKey enum, which names the ticket field that a TicketUpdate's
 * string applies to. UNKNOWN__ catches raw strings that are not in the schema list.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.EnumType

enum class TicketUpdateKey(
  val rawValue: String,
) {
  STATUS("STATUS"),
  PENDING_REASON("PENDING_REASON"),
  SEVERITY("SEVERITY"),
  ASSIGNEE("ASSIGNEE"),
  ASSIGNED_GROUP("ASSIGNED_GROUP"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("TicketUpdateKey", listOf("STATUS", "PENDING_REASON", "SEVERITY",
        "ASSIGNEE", "ASSIGNED_GROUP"))

    fun safeValueOf(rawValue: String): TicketUpdateKey {
      // The match is exact, so "SEVERITY" gives SEVERITY and "severity" gives UNKNOWN__.
      return values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }

    fun knownValues(): Array<TicketUpdateKey> {
      return arrayOf(
          STATUS,
          PENDING_REASON,
          SEVERITY,
          ASSIGNEE,
          ASSIGNED_GROUP
          )
    }
  }
}
