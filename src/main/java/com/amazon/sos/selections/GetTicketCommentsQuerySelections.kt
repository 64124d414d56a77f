/*
 * Declares the selection tree for a ticket comments query: one root field, getTicketComments, fed
 * by the request variable and returning comments plus code, message and nextToken strings. Each
 * comment's fields come from the shared CommentFragmentSelections tree through an inline fragment
 * rather than being listed here.
 */
package com.amazon.sos.selections

import com.amazon.sos.fragment.selections.CommentFragmentSelections
import com.amazon.sos.type.GetTicketCommentsResponse
import com.amazon.sos.type.GraphQLString
import com.amazon.sos.type.TicketComment
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object GetTicketCommentsQuerySelections {
  /**
   * __typename is selected beside the fragment so the runtime can check an element's concrete type
   * against possibleTypes; with TicketComment the only entry, the fragment fields apply to each
   * comment of that type.
   */
  private val __comments: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "TicketComment",
      possibleTypes = listOf("TicketComment")
    ).selections(CommentFragmentSelections.__root).build()
  )

  /**
   * comments is a required list of non-null entries, while code, message and nextToken may all be
   * null.
   */
  private val __getTicketComments: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "comments",
      type = TicketComment.type.notNull().list().notNull()
    ).selections(__comments).build(),
    CompiledField.Builder(
      name = "code",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "message",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "nextToken",
      type = GraphQLString.type
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "getTicketComments",
      type = GetTicketCommentsResponse.type
    ).arguments(listOf(
        CompiledArgument.Builder(
          name = "request",
          value = CompiledVariable("request")
        ).build()
    )).selections(__getTicketComments).build()
  )
}
