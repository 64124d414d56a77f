package com.amazon.sos.type

/**
 * Request to create a new device
 *
 * @param contactArn - ARN of the owner contact of the device
 *
 * @param type - Type of the device
 *
 * @param deliveryAddress - Delivery address of the device
 *
 * @param name - Name of the device
 */
data class CreateDeviceRequest(
  val contactArn: String,
  val type: DeviceType,
  val deliveryAddress: String,
  val name: String,
)
