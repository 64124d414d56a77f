/*
 * Describes, as Apollo compiled selections, a query with the single root field
 * getTicketHoldDetails, whose request argument comes from the operation variable named request.
 * The hold and error selection sets nest under __getTicketHoldDetails, which __root wraps. They
 * are declared child-first because the object initializes its properties in order. The same shapes
 * appear privately in GetTicketDetailsWithEngageTargetsQuerySelections, and edits here do not
 * carry over to it.
 */
package com.amazon.sos.selections

import com.amazon.sos.type.GetTicketHoldDetailsResponse
import com.amazon.sos.type.GraphQLBoolean
import com.amazon.sos.type.GraphQLString
import com.amazon.sos.type.Hold
import com.amazon.sos.type.HoldError
import com.amazon.sos.type.HoldState
import com.amazon.sos.type.HoldType
import com.amazon.sos.type.Timestamp
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

public object GetTicketHoldDetailsQuerySelections {
  /**
   * Each hold must carry arn and type. name, state, lastTransitionDate, url and region are
   * nullable and may be absent.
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

  /**
   * Each error names an arn, which is non-null, with a nullable code and message.
   */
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
   * holds is [Hold!]! and never null, while errors is [HoldError!] and may be null as a whole.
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
   * The response type is nullable, so this root field can come back as null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "getTicketHoldDetails", 
      type = GetTicketHoldDetailsResponse.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "request", 
        value = CompiledVariable("request")
      ).build()
    )).selections(__getTicketHoldDetails).build()
  )
}
