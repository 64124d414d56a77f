/*
 * Input fields for updating a plan: its ARN, name and stages string.
 */
package com.amazon.sos.type

data class UpdatePlanRequest(
  val arn: String,
  val name: String,
  val stages: String
)
