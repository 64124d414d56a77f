/*
 * Input fields for updating a device: ARN, type, delivery address, name.
 */
package com.amazon.sos.type

data class UpdateDeviceRequest(
  val arn: String,
  val type: DeviceType,
  val deliveryAddress: String,
  val name: String
)
