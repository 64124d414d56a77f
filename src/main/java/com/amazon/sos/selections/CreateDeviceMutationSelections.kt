/*
 * Describes the createDevice mutation's selections: the operation's request variable goes in as
 * the request argument, and the response yields an optional arn plus required code, message and
 * success.
 */
package com.amazon.sos.selections

import com.amazon.sos.type.CreateDeviceResponse
import com.amazon.sos.type.GraphQLBoolean
import com.amazon.sos.type.GraphQLString
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

object CreateDeviceMutationSelections {
  /**
   * Only arn is nullable. Code, message and success are wrapped in notNull.
   */
  private val __createDevice: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "arn",
      type = GraphQLString.type
    ).build(),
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
   * createDevice itself is nullable; when it is present, its three notNull subfields must be
   * present too, while arn may still be absent.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createDevice",
      type = CreateDeviceResponse.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        "request",
        CompiledVariable("request")
      ).build()
    )).selections(__createDevice).build()
  )
}
