package com.amazon.sos.type

import com.apollographql.apollo3.api.EnumType

/**
 * Artifact ContentType
 */
enum class ContentType(
  public val rawValue: String,
) {
  MARKDOWN("MARKDOWN"),
  PLAINTEXT("PLAINTEXT"),
  /**
   * An enum value that can be returned by this version of the SDK if the service returned an enum value unknown to the
   * SDK
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType(
      name = "ContentType",
      values = listOf(
        "MARKDOWN",
        "PLAINTEXT"
      )
    )

    /**
     * Unrecognized raw values map to UNKNOWN__ rather than throwing, so unlisted server values
     * still parse.
     */
    public fun safeValueOf(rawValue: String): ContentType {
      for (c in values()) {
        if (c.rawValue == rawValue) 
            return c
      }
      return UNKNOWN__
    }

    /**
     * Omits UNKNOWN__ and mirrors the schema value list.
     */
    public fun knownValues(): Array<ContentType> = arrayOf(
      MARKDOWN,
      PLAINTEXT
    )
  }
}
