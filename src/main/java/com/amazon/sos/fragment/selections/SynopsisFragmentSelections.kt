/*
 * Describes the fields selected for a synopsis: generation state, last generation time, two
 * comment counters and the draft and published documents, all nullable. Both documents share one
 * shape, __typename plus an inline SynopsisDocument fragment whose fields come from
 * SynopsisDocumentFragmentSelections, so editing that list changes both at once.
 */
package com.amazon.sos.fragment.selections

import com.amazon.sos.type.GenerationState
import com.amazon.sos.type.GraphQLInt
import com.amazon.sos.type.GraphQLString
import com.amazon.sos.type.SynopsisDocument
import com.amazon.sos.type.Timestamp
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

object SynopsisFragmentSelections {
  /**
   * Identical to __publishedSynopsis; each nested field keeps its own list, though both end in the
   * same shared root.
   */
  private val __draftSynopsis: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SynopsisDocument",
      possibleTypes = listOf("SynopsisDocument")
    ).selections(
      selections = SynopsisDocumentFragmentSelections.__root
    ).build()
  )

  private val __publishedSynopsis: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SynopsisDocument",
      possibleTypes = listOf("SynopsisDocument")
    ).selections(
      selections = SynopsisDocumentFragmentSelections.__root
    ).build()
  )

  /**
   * Unlike CommentFragmentSelections, no field here is wrapped in notNull, so any value, including
   * either nested document, may come back null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "generationState",
      type = GenerationState.type
    ).build(),
    CompiledField.Builder(
      name = "lastGeneratedAt",
      type = Timestamp.type
    ).build(),
    CompiledField.Builder(
      name = "numOfNewCommentsSincePublished",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "numOfNewCommentsSinceDraft",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "draftSynopsis",
      type = SynopsisDocument.type
    ).selections(
      selections = __draftSynopsis
    ).build(),
    CompiledField.Builder(
      name = "publishedSynopsis",
      type = SynopsisDocument.type
    ).selections(
      selections = __publishedSynopsis
    ).build()
  )
}
