/*
 * Converts generation states received as raw strings into enum constants, and uses UNKNOWN__ as
 * the fallback for any string it does not recognise.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.EnumType

enum class GenerationState(
  val rawValue: String,
) {
  GENERATION_NOT_ALLOWED("GENERATION_NOT_ALLOWED"),
  GENERATION_IN_PROGRESS("GENERATION_IN_PROGRESS"),
  GENERATION_AVAILABLE("GENERATION_AVAILABLE"),
  GENERATION_FAILED("GENERATION_FAILED"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * The schema's value list leaves out UNKNOWN__, and so does knownValues.
     */
    val type: EnumType = EnumType(
        name = "GenerationState",
        values = listOf("GENERATION_NOT_ALLOWED", "GENERATION_IN_PROGRESS", "GENERATION_AVAILABLE", "GENERATION_FAILED")
    )

    /**
     * Scans every constant by rawValue. An unmatched string such as "DONE" yields UNKNOWN__
     * instead of throwing, as valueOf would.
     */
    fun safeValueOf(rawValue: String): GenerationState {
      for (enum in values()) {
        if (enum.rawValue == rawValue) return enum
      }
      return UNKNOWN__
    }

    fun knownValues(): Array<GenerationState>  = arrayOf(
      GENERATION_NOT_ALLOWED,
      GENERATION_IN_PROGRESS,
      GENERATION_AVAILABLE,
      GENERATION_FAILED
    )
  }
}
