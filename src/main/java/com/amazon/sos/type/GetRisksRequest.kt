/*
 * Immutable input that holds two parsed AWS ARNs: arn and currentDeviceArn.
 */
package com.amazon.sos.type

import software.amazon.awssdk.arns.Arn

data class GetRisksRequest(
  val arn: Arn,
  val currentDeviceArn: Arn,
)
