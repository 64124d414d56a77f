/*
 * Describes, as an Apollo compiled selection tree, which fields are read from an engagement. The
 * public __root list holds the engagement's own fields, and its two identity-typed fields nest the
 * private lists below. Each of those pairs __typename with a fragment over
 * TicketIdentitySelections.__root, so both identities resolve with the same shared shape. The
 * private lists must stay declared above __root, because an object's properties initialize top to
 * bottom and __root reads them while it is being built.
 */
package com.amazon.sos.fragment.selections

import com.amazon.sos.type.EngagementStatus
import com.amazon.sos.type.GraphQLString
import com.amazon.sos.type.TicketIdentity
import com.amazon.sos.type.Timestamp
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

object TicketyEngagementSelections {
  /**
   * Selecting __typename beside the fragment lets the client compare the object's concrete type
   * with the TicketIdentity condition before applying the fragment's fields.
   */
  private val __engagementId: List<CompiledSelection> = listOf(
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
   * This list has the same shape as __engagementId, but it nests under lastCheckedInBy, which is a
   * nullable field.
   */
  private val __lastCheckedInBy: List<CompiledSelection> = listOf(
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
   * Only engagementId, status and lastUpdatedAt are wrapped in notNull. The other fields may be
   * null, and when lastCheckedInBy is null its nested selection has nothing to read.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "engagementId",
      type = TicketIdentity.type.notNull()
    ).selections(
      selections = __engagementId
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = EngagementStatus.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "engagedEmailAddress",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "engagementMessage",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "lastCheckedInBy",
      type = TicketIdentity.type
    ).selections(
      selections = __lastCheckedInBy
    ).build(),
    CompiledField.Builder(
      name = "lastUpdatedAt",
      type = Timestamp.type.notNull()
    ).build()
  )
      }
