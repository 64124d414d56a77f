package com.amazon.sos.type

import com.apollographql.apollo3.api.EnumType

/**
 * Access Level for Artifacts
 */
enum class AccessLevel(
  public val rawValue: String,
) {
  /**
   * Indicates Public Access.
   */
  PUBLIC("PUBLIC"),
  /**
   * Indicates Private Access.
   */
  PRIVATE("PRIVATE"),
  /**
   * Indicates Private Locked Access.
   */
  PRIVATE_LOCKED("PRIVATE_LOCKED"),
  /**
   * Indicates Read Only Access.
   */
  READ_ONLY("READ_ONLY"),
  /**
   * An enum value that can be returned by this version of the SDK if the service returned an enum value unknown to the
   * SDK
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * The schema value list leaves out UNKNOWN__, which exists only as a client-side fallback.
     */
    public val type: EnumType = EnumType(
      name = "AccessLevel",
      values = listOf(
        "PUBLIC",
        "PRIVATE",
        "PRIVATE_LOCKED",
        "READ_ONLY"
      )
    )

    /**
     * Matching is exact and case-sensitive. Any unmatched string returns UNKNOWN__ instead of
     * throwing.
     */
    public fun safeValueOf(rawValue: String): AccessLevel {
      for (c in values()) {
        if (c.rawValue == rawValue) 
            return c
      }
      return UNKNOWN__
    }

    /**
     * Every constant except UNKNOWN__; keep this in step with the schema values above.
     */
    public fun knownValues(): Array<AccessLevel> = arrayOf(
      PUBLIC,
      PRIVATE,
      PRIVATE_LOCKED,
      READ_ONLY
    )
  }
}
