/*
 * Gives the field list for a synopsis document: type, content, creation time and author, with
 * every field nullable. SynopsisFragmentSelections embeds this list for both draft and published
 * synopses.
 */
package com.amazon.sos.fragment.selections

import com.amazon.sos.type.GraphQLString
import com.amazon.sos.type.SynopsisType
import com.amazon.sos.type.Timestamp
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection

object SynopsisDocumentFragmentSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "synopsisType",
      type = SynopsisType.type
    ).build(),
    CompiledField.Builder(
      name = "content",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = Timestamp.type
    ).build(),
    CompiledField.Builder(
      name = "author",
      type = GraphQLString.type
    ).build()
  )
}
