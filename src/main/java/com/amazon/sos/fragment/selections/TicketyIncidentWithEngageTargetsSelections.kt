/*
 * Extends the incident selection with the identities that could be engaged. __root first selects
 * __typename and spreads TicketyIncidentSelections.__root under a TicketyIncident condition, so
 * all incident fields are read only for that type. It then adds potentialEngagementTargets, whose
 * entries reuse the shared TicketIdentity fragment.
 */
package com.amazon.sos.fragment.selections

import com.amazon.sos.type.GraphQLString
import com.amazon.sos.type.TicketIdentity
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object TicketyIncidentWithEngageTargetsSelections {
  private val __potentialEngagementTargets: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "TicketIdentity",
      possibleTypes = listOf("TicketIdentity")
    ).selections(
      selections = TicketIdentitySelections.__root
    ).build()
  )

  /**
   * notNull().list() makes each element non-null while leaving the list itself nullable. For
   * example, a null list is accepted, but a list that holds a null entry is not.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "TicketyIncident",
      possibleTypes = listOf("TicketyIncident")
    ).selections(
      selections = TicketyIncidentSelections.__root
    ).build(),
    CompiledField.Builder(
      name = "potentialEngagementTargets",
      type = TicketIdentity.type.notNull().list()
    ).selections(
      selections = __potentialEngagementTargets
    ).build()
  )
      }
