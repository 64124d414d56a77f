/*
 * Holds a contact's arn, defaultPlanArn, name and ContactType as immutable data.
 */
package com.amazon.sos.type

data class UpdateContactRequest(
  val arn: String,
  val defaultPlanArn: String,
  val name: String,
  val type: ContactType,
)
