package com.amazon.sos.type

/**
 * Request to activate a device
 *
 * @param arn - ARN of the device to activate
 *
 * @param activationCode - Code for device activation
 */
data class ActivateDeviceRequest(
  val arn: String,
  val activationCode: String,
)
