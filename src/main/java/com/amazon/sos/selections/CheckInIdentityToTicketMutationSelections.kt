/*
 * Gives the compiled field tree for the checkInIdentityToTicket mutation, which passes the
 * operation's request variable and reads back code and message.
 */
package com.amazon.sos.selections

import com.amazon.sos.type.CheckInIdentityToTicketResponse
import com.amazon.sos.type.GraphQLString
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

object CheckInIdentityToTicketMutationSelections {
  /**
   * Neither code nor message is wrapped in notNull, so either may be null in a parsed result.
   */
  private val __checkInIdentityToTicket: List<CompiledSelection> = listOf(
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
   * The response object itself may also be null, as its type has no notNull.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "checkInIdentityToTicket",
      type = CheckInIdentityToTicketResponse.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        "request",
        CompiledVariable("request")
      ).build()
    )).selections(__checkInIdentityToTicket).build()
  )
}
