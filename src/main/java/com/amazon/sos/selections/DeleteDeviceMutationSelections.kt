/*
 * Sets out the compiled selections for the deleteDevice mutation, whose single root field takes
 * the operation's request variable and returns code, message and success.
 */
package com.amazon.sos.selections

import com.amazon.sos.type.DeleteDeviceResponse
import com.amazon.sos.type.GraphQLBoolean
import com.amazon.sos.type.GraphQLString
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

object DeleteDeviceMutationSelections {
  /**
   * Code, message and success are all wrapped in notNull, matching the selections for activating
   * a device.
   */
  private val __deleteDevice: List<CompiledSelection> = listOf(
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
   * deleteDevice is not wrapped in notNull, so a null response is possible; the argument binds to
   * the request variable supplied when the operation runs.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "deleteDevice",
      type = DeleteDeviceResponse.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        "request",
        CompiledVariable("request")
      ).build()
    )).selections(__deleteDevice).build()
  )
}
