/*
 * Gives the field list for a ticket identity: a non-null namespace and a non-null string value.
 * CommentFragmentSelections uses it for a comment's author.
 */
package com.amazon.sos.fragment.selections

import com.amazon.sos.type.GraphQLString
import com.amazon.sos.type.TicketIdentityNamespace
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

object TicketIdentitySelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "namespace",
      type = TicketIdentityNamespace.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "value",
      type = GraphQLString.type.notNull()
    ).build()
  )
}
