/*
 * Describes, as Apollo compiled selections, a mutation whose one root field
 * initiateEventEngagement takes its request argument from the request variable. It selects only
 * the nullable code and message strings of the response.
 */
package com.amazon.sos.selections

import com.amazon.sos.type.GraphQLString
import com.amazon.sos.type.InitiateEventEngagementResponse
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

public object InitiateEventEngagementMutationSelections {
  private val __initiateEventEngagement: List<CompiledSelection> = listOf(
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
   * No other response field is selected, so within this selection the outcome of the mutation
   * shows only through code and message.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "initiateEventEngagement", 
      type = InitiateEventEngagementResponse.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "request", 
        value = CompiledVariable("request")
      ).build()
    )).selections(__initiateEventEngagement).build()
  )
}
