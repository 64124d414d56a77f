/*
 * Input that carries only one required field, the non-null arn string.
 */
package com.amazon.sos.type

data class DeleteDeviceRequest(
  val arn: String,
)
