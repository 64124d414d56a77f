/*
 * Holds one engagement result: id, status, optional email and message, optional last check-in, and
 * update time.
 */
package com.amazon.sos.fragment

import com.amazon.sos.type.EngagementStatus
import com.apollographql.apollo3.api.Fragment
import java.time.Instant

data class TicketyEngagement(
  val engagementId: EngagementId,
  val status: EngagementStatus,
  val engagedEmailAddress: String?,
  val engagementMessage: String?,
  val lastCheckedInBy: LastCheckedInBy?,
  val lastUpdatedAt: Instant
) : Fragment.Data {
  /**
   * Each nested record pairs a type name with ticket identity fields.
   */
  data class EngagementId(
    val __typename: String,
    val ticketIdentity: TicketIdentity
  )

  data class LastCheckedInBy(
    val __typename: String,
    val ticketIdentity: TicketIdentity
  )
}
