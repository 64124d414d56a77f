/*
 * Describes, as Apollo compiled selections, a query whose root field getTicketSynopsis takes the
 * request variable and returns a nullable synopsis plus code and message. The synopsis fields come
 * from SynopsisFragmentSelections through a fragment on the Synopsis type. The nested lists are
 * declared before __root because the object initializes its properties in order.
 */
package com.amazon.sos.selections

import com.amazon.sos.fragment.selections.SynopsisFragmentSelections
import com.amazon.sos.type.GetTicketSynopsisResponse
import com.amazon.sos.type.GraphQLString
import com.amazon.sos.type.Synopsis
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

public object GetTicketSynopsisQuerySelections {
  /**
   * __typename is non-null and is read together with the fragment, whose only possible type is
   * Synopsis.
   */
  private val __synopsis: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename", 
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Synopsis", 
      possibleTypes = listOf("Synopsis")
    ).selections(SynopsisFragmentSelections.__root).build()
  )

  /**
   * Unlike the ticket in the other ticket queries, synopsis is nullable, so a response may carry
   * only code and message.
   */
  private val __getTicketSynopsis: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "synopsis", 
      type = Synopsis.type
    ).selections(__synopsis).build(),
    CompiledField.Builder(
      name = "code", 
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "message", 
      type = GraphQLString.type
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "getTicketSynopsis", 
      type = GetTicketSynopsisResponse.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "request", 
        value = CompiledVariable("request")
      ).build()
    )).selections(__getTicketSynopsis).build()
  )
}
