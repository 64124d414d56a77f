/*
 * Holds a response object pairing a TicketyIncident fragment with an optional list of engagement
 * targets, each carrying a TicketIdentity.
 */
package com.amazon.sos.fragment

import com.apollographql.apollo3.api.Fragment

data class TicketyIncidentWithEngageTargets(
  val __typename: String,
  val potentialEngagementTargets: List<PotentialEngagementTarget>?,
  val ticketyIncident: TicketyIncident
) : Fragment.Data {
  data class PotentialEngagementTarget(
    val __typename: String,
    val ticketIdentity: TicketIdentity
  )
}
