/*
 * Gives the selection tree for the generateTicketSynopsis mutation: the request variable goes in
 * and only code and message come back.
 */
package com.amazon.sos.selections

import com.amazon.sos.type.GenerateTicketSynopsisResponse
import com.amazon.sos.type.GraphQLString
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

object GenerateTicketSynopsisMutationSelections {
  /**
   * Both fields are nullable, and no other field of the response is selected.
   */
  private val __generateTicketSynopsis: List<CompiledSelection> = listOf(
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
   * The root field lacks notNull, so generateTicketSynopsis may be null as a whole.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "generateTicketSynopsis",
      type = GenerateTicketSynopsisResponse.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        "request",
        CompiledVariable("request")
      ).build()
    )).selections(__generateTicketSynopsis).build()
  )
}
