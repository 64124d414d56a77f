/*
 * Holds the data a GraphQL fragment selects, as Apollo's Fragment.Data, with each nested object
 * wrapped in a small class that keeps its __typename beside a reused fragment's data.
 */
package com.amazon.sos.fragment

import com.amazon.sos.type.AccessLevel
import com.amazon.sos.type.TicketSeverity
import com.apollographql.apollo3.api.Fragment
import java.time.Instant

/**
 * Only ticketId is non-null, so callers must handle null in every other field, including both
 * Instant timestamps.
 */
data class TicketyIncident(
  val ticketId: String,
  val status: Status?,
  val severity: TicketSeverity?,
  val title: String?,
  val description: Description?,
  val assignee: Assignee?,
  val assignedGroup: AssignedGroup?,
  val requester: Requester?,
  val submitter: Submitter?,
  val createdAt: Instant?,
  val lastUpdatedAt: Instant?,
  val shortId: String?,
  val confCallDetails: String?,
  val accessLevel: AccessLevel?,
) : Fragment.Data {
  /**
   * Assignee, AssignedGroup, Requester and Submitter all share the TicketIdentity type.
   */
  data class Status(
    val __typename: String,
    val ticketStatus: TicketStatus,
  )

  data class Description(
    val __typename: String,
    val messageFragment: MessageFragment,
  )

  data class Assignee(
    val __typename: String,
    val ticketIdentity: TicketIdentity,
  )

  data class AssignedGroup(
    val __typename: String,
    val ticketIdentity: TicketIdentity,
  )

  data class Requester(
    val __typename: String,
    val ticketIdentity: TicketIdentity,
  )

  data class Submitter(
    val __typename: String,
    val ticketIdentity: TicketIdentity,
  )
}
