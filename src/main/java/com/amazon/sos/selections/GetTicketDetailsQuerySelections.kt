/*
 * Builds the selection tree for a query that fetches a ticket, its comments and its engagements in
 * one request through three sibling root fields. Each root field takes an argument named request
 * but binds it to its own operation variable, so the three requests are set independently. Ticket,
 * comment and engagement fields come from shared fragment selection trees, reached through
 * __typename plus an inline fragment; the comments part matches GetTicketCommentsQuerySelections
 * field for field.
 */
package com.amazon.sos.selections

import com.amazon.sos.fragment.selections.CommentFragmentSelections
import com.amazon.sos.fragment.selections.TicketyEngagementSelections
import com.amazon.sos.fragment.selections.TicketyIncidentSelections
import com.amazon.sos.type.GetTicketCommentsResponse
import com.amazon.sos.type.GetTicketEngagementsResponse
import com.amazon.sos.type.GetTicketResponse
import com.amazon.sos.type.GraphQLString
import com.amazon.sos.type.TicketComment
import com.amazon.sos.type.TicketEngagement
import com.amazon.sos.type.TicketyIncident
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object GetTicketDetailsQuerySelections {
  /**
   * The fragment's possibleTypes lists only TicketyIncident, so the incident fields apply when
   * __typename reports that type.
   */
  private val __ticket: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "TicketyIncident",
      possibleTypes = listOf("TicketyIncident")
    ).selections(TicketyIncidentSelections.__root).build()
  )

  /**
   * ticket is non-null while its parent getTicket is nullable, so absence can only be expressed at
   * the getTicket level; code and message may both be null.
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
   * Engagement fields come from TicketyEngagementSelections, applied when __typename is
   * TicketEngagement.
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

  /**
   * Same shape as __getTicketComments: a required list of non-null entries plus nullable code,
   * message and nextToken.
   */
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
   * Each field reads a differently named variable, getTicketRequest, getTicketCommentsRequest and
   * getTicketEngagementsRequest, so renaming one here must match the variable the operation
   * declares.
   */
  val __root: List<CompiledSelection> = listOf(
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
    )).selections(__getTicketEngagements).build()
  )
}
