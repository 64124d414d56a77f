/*
 * Holds the selections for the createTicket mutation: the request variable is passed in, and code,
 * message and ticketId are read back.
 */
package com.amazon.sos.selections

import com.amazon.sos.type.CreateTicketResponse
import com.amazon.sos.type.GraphQLString
import com.amazon.sos.type.NonEmptyID
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

object CreateTicketMutationSelections {
  /**
   * Only ticketId, a NonEmptyID, is wrapped in notNull; code and message may be null.
   */
  private val __createTicket: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "message",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "ticketId",
      type = NonEmptyID.type.notNull()
    ).build()
  )

  /**
   * The root createTicket field can still be null, so ticketId is guaranteed only inside a present
   * response.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createTicket",
      type = CreateTicketResponse.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        "request",
        CompiledVariable("request")
      ).build()
    )).selections(__createTicket).build()
  )
}
