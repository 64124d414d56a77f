/*
 * Lists, as Apollo compiled selections, the fields the activateDevice mutation asks for: one root
 * field fed by the operation's request variable, with code, message and success beneath it.
 */
package com.amazon.sos.selections

import com.amazon.sos.type.ActivateDeviceResponse
import com.amazon.sos.type.GraphQLBoolean
import com.amazon.sos.type.GraphQLString
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

object ActivateDeviceMutationSelections {
  /**
   * All three fields are wrapped in notNull, so a parsed activateDevice result never holds null
   * for code, message or success.
   */
  private val __activateDevice: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "message",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "success",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * The root field's type lacks notNull, so activateDevice itself may come back null even though
   * its subfields cannot. CompiledVariable means the request value is read from the operation's
   * variables rather than fixed here.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "activateDevice",
      type = ActivateDeviceResponse.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        "request",
        CompiledVariable("request")
      ).build()
    )).selections(__activateDevice).build()
  )
}
