/*
 * Describes, as Apollo compiled selections, the field tree of one query that fetches four things
 * for a ticket at once: the ticket itself, its comments, its engagements and its hold details.
 * Each private list is the child selection set of one field. __root ties them together as four
 * sibling root fields, each fed by its own operation variable. The object initializes its
 * properties in declaration order, so every child list is declared above the list that references
 * it, and a reordering has to keep that.
 */
package com.amazon.sos.selections

import com.amazon.sos.fragment.selections.CommentFragmentSelections
import com.amazon.sos.fragment.selections.TicketyEngagementSelections
import com.amazon.sos.fragment.selections.TicketyIncidentWithEngageTargetsSelections
import com.amazon.sos.type.GetTicketCommentsResponse
import com.amazon.sos.type.GetTicketEngagementsResponse
import com.amazon.sos.type.GetTicketHoldDetailsResponse
import com.amazon.sos.type.GetTicketResponse
import com.amazon.sos.type.GraphQLBoolean
import com.amazon.sos.type.GraphQLString
import com.amazon.sos.type.Hold
import com.amazon.sos.type.HoldError
import com.amazon.sos.type.HoldState
import com.amazon.sos.type.HoldType
import com.amazon.sos.type.TicketComment
import com.amazon.sos.type.TicketEngagement
import com.amazon.sos.type.TicketyIncident
import com.amazon.sos.type.Timestamp
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

public object GetTicketDetailsWithEngageTargetsQuerySelections {
  /**
   * __typename is selected next to the fragment so the concrete type of the ticket is known.
   * Because possibleTypes holds only TicketyIncident, the fields from
   * TicketyIncidentWithEngageTargetsSelections apply only when __typename equals that name.
   */
  private val __ticket: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename", 
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "TicketyIncident", 
      possibleTypes = listOf("TicketyIncident")
    ).selections(TicketyIncidentWithEngageTargetsSelections.__root).build()
  )

  /**
   * ticket is non-null inside the response, but the response itself is nullable where getTicket is
   * declared in __root. code and message are nullable strings, and they are selected on each of
   * the four responses in this query.
   */
  private val __getTicket: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ticket", 
      type = TicketyIncident.type.notNull()
    ).selections(__ticket).build(),
    CompiledField.Builder(
      name = "code", 
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "message", 
      type = GraphQLString.type
    ).build()
  )

  private val __comments: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename", 
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "TicketComment", 
      possibleTypes = listOf("TicketComment")
    ).selections(CommentFragmentSelections.__root).build()
  )

  /**
   * comments is typed [TicketComment!]!: notNull() on the item, then list(), then notNull() on the
   * list, so neither the list nor any entry in it may be null. nextToken is a nullable string
   * selected alongside.
   */
  private val __getTicketComments: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "comments", 
      type = TicketComment.type.notNull().list().notNull()
    ).selections(__comments).build(),
    CompiledField.Builder(
      name = "code", 
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "message", 
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "nextToken", 
      type = GraphQLString.type
    ).build()
  )

  /**
   * This follows the same __typename-plus-fragment pattern as __comments, with the engagement
   * fields taken from TicketyEngagementSelections.
   */
  private val __engagements: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename", 
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "TicketEngagement", 
      possibleTypes = listOf("TicketEngagement")
    ).selections(TicketyEngagementSelections.__root).build()
  )

  private val __getTicketEngagements: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "engagements", 
      type = TicketEngagement.type.notNull().list().notNull()
    ).selections(__engagements).build(),
    CompiledField.Builder(
      name = "code", 
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "message", 
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "nextToken", 
      type = GraphQLString.type
    ).build()
  )

  /**
   * Only arn and type are non-null for each hold. This list is a private copy of the one in
   * GetTicketHoldDetailsQuerySelections, so an edit to one does not reach the other.
   */
  private val __holds: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "arn", 
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name", 
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "state", 
      type = HoldState.type
    ).build(),
    CompiledField.Builder(
      name = "lastTransitionDate", 
      type = Timestamp.type
    ).build(),
    CompiledField.Builder(
      name = "type", 
      type = HoldType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "url", 
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "region", 
      type = GraphQLString.type
    ).build()
  )

  private val __errors: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "arn", 
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "code", 
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "message", 
      type = GraphQLString.type
    ).build()
  )

  /**
   * holds is [Hold!]! and is never null, while errors is [HoldError!] and may be null as a whole.
   * hasActiveHolds is a required Boolean.
   */
  private val __getTicketHoldDetails: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "holds", 
      type = Hold.type.notNull().list().notNull()
    ).selections(__holds).build(),
    CompiledField.Builder(
      name = "errors", 
      type = HoldError.type.notNull().list()
    ).selections(__errors).build(),
    CompiledField.Builder(
      name = "hasActiveHolds", 
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "code", 
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "message", 
      type = GraphQLString.type
    ).build()
  )

  /**
   * Each root field takes the same argument name, request, but binds it to a differently named
   * variable, such as getTicketRequest or getTicketCommentsRequest, because one operation carries
   * all four requests. These names must match the variables the operation declares. All four
   * response types are nullable, so each can come back null on its own.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "getTicket", 
      type = GetTicketResponse.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "request", 
        value = CompiledVariable("getTicketRequest")
      ).build()
    )).selections(__getTicket).build(),
    CompiledField.Builder(
      name = "getTicketComments", 
      type = GetTicketCommentsResponse.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "request", 
        value = CompiledVariable("getTicketCommentsRequest")
      ).build()
    )).selections(__getTicketComments).build(),
    CompiledField.Builder(
      name = "getTicketEngagements", 
      type = GetTicketEngagementsResponse.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "request", 
        value = CompiledVariable("getTicketEngagementsRequest")
      ).build()
    )).selections(__getTicketEngagements).build(),
    CompiledField.Builder(
      name = "getTicketHoldDetails", 
      type = GetTicketHoldDetailsResponse.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "request", 
        value = CompiledVariable("getTicketHoldDetailsRequest")
      ).build()
    )).selections(__getTicketHoldDetails).build()
  )
}
