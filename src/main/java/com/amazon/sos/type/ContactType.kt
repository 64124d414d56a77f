package com.amazon.sos.type

import com.apollographql.apollo3.api.EnumType

/**
 * Type of contact
 */
enum class ContactType(
  public val rawValue: String,
) {
  PERSONAL("PERSONAL"),
  SHARED("SHARED"),
  OTHER("OTHER"),
  ONCALL("ONCALL"),
  ONCALL_SCHEDULE("ONCALL_SCHEDULE"),
  ESCALATION("ESCALATION"),
  /**
   * An enum value that can be returned by this version of the SDK if the service returned an enum value unknown to the
   * SDK
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * The schema values omit UNKNOWN__; it is a client fallback only.
     */
    public val type: EnumType = EnumType(
      name = "ContactType",
      values = listOf(
        "PERSONAL",
        "SHARED",
        "OTHER",
        "ONCALL",
        "ONCALL_SCHEDULE",
        "ESCALATION"
      )
    )

    /**
     * Linear exact-match scan; any unmatched string, including an empty one, maps to UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): ContactType {
      for (c in values()) {
        if (c.rawValue == rawValue) 
            return c
      }
      return UNKNOWN__
    }

    /**
     * Lists every constant except UNKNOWN__, in declaration order.
     */
    public fun knownValues(): Array<ContactType> = arrayOf(
      PERSONAL,
      SHARED,
      OTHER,
      ONCALL,
      ONCALL_SCHEDULE,
      ESCALATION
    )
  }
}
