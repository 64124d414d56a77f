/*
 * Describes, as Apollo compiled selections, a query for a ticket's metadata. Its root field
 * getTicketMetadata takes the request variable and returns code, message and a ticket. The
 * ticket's selection asks for accessLevel directly and takes the rest from
 * TicketyIncidentSelections through a fragment guarded by __typename. Child lists are declared
 * before __root because the object initializes its properties in order.
 */
package com.amazon.sos.selections

import com.amazon.sos.fragment.selections.TicketyIncidentSelections
import com.amazon.sos.type.AccessLevel
import com.amazon.sos.type.GetTicketMetadataResponse
import com.amazon.sos.type.GraphQLString
import com.amazon.sos.type.TicketyIncident
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

public object GetTicketMetadataQuerySelections {
  /**
   * accessLevel sits outside the fragment, so it is selected whether or not the fragment matches.
   * possibleTypes lists only TicketyIncident, so the fragment applies only when __typename equals
   * it.
   */
  private val __ticket: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename", 
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "accessLevel", 
      type = AccessLevel.type
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "TicketyIncident", 
      possibleTypes = listOf("TicketyIncident")
    ).selections(TicketyIncidentSelections.__root).build()
  )

  /**
   * ticket is non-null here, while the whole response is nullable at the root.
   */
  private val __getTicketMetadata: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code", 
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "message", 
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "ticket", 
      type = TicketyIncident.type.notNull()
    ).selections(__ticket).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "getTicketMetadata", 
      type = GetTicketMetadataResponse.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "request", 
        value = CompiledVariable("request")
      ).build()
    )).selections(__getTicketMetadata).build()
  )
}
