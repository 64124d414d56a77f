package com.amazon.sos.type

/**
 * Context for Accept Page operation
 *
 * @param ackCode -
 *     Acknowledgement code for page
 *
 * @param engagementArn -
 *    Accept Engagement request ARN
 *
 * @param pageArn -
 *     Page service arn for page responding to
 *
 * @param deviceArn -
 *     Device service Arn for responding device
 */
data class AcceptPageContext(
  val ackCode: String,
  val engagementArn: String,
  val pageArn: String,
  val deviceArn: String,
)
