/*
 * Gives the field list for a message: its content string and its ContentType, both declared
 * non-null. CommentFragmentSelections reuses this list inside its message fragment.
 */
package com.amazon.sos.fragment.selections

import com.amazon.sos.type.ContentType
import com.amazon.sos.type.GraphQLString
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

object MessageFragmentSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "content",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = ContentType.type.notNull()
    ).build()
  )
}
