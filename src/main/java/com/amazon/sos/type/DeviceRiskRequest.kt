/*
 * Input that pairs a required manufacturer string with a required integer osVersion.
 */
package com.amazon.sos.type

data class DeviceRiskRequest(
  val manufacturer: String,
  val osVersion: Int,
)
