/*
 * Maps the DeviceType enum's wire strings to Kotlin constants and falls back to a sentinel for any
 * string it does not list.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.EnumType

enum class DeviceType(
  val rawValue: String
) {
  PUSH_NOTIFICATION("PUSH_NOTIFICATION"),
  SMS("SMS"),
  VOICE("VOICE"),
  EMAIL("EMAIL"),
  SNS("SNS"),
  /**
   * UNKNOWN__ is left out of both the EnumType list and knownValues, so it can only come from
   * safeValueOf.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("DeviceType", listOf("PUSH_NOTIFICATION", "SMS", "VOICE", "EMAIL",
        "SNS"))

    /**
     * Searches by rawValue in a line, so an unlisted string such as "FAX" returns UNKNOWN__
     * instead of throwing.
     */
    fun safeValueOf(rawValue: String): DeviceType = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__

    fun knownValues(): Array<DeviceType> = arrayOf(PUSH_NOTIFICATION, SMS, VOICE, EMAIL, SNS)
  }
}
