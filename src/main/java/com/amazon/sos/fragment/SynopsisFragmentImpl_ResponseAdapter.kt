/*
 * Converts the synopsis fragment between GraphQL JSON and Kotlin objects, in both directions.
 * SynopsisFragment matches the six top-level fields against RESPONSE_NAMES and hands the
 * draftSynopsis and publishedSynopsis objects to the DraftSynopsis and PublishedSynopsis adapters.
 * Those two adapters read __typename, rewind the same JSON object and pass it whole to the
 * synopsis document fragment adapter. They therefore need a buffered reader, which
 * SynopsisFragment asks for through obj(true). Each toJson follows the same path as its fromJson
 * and writes names in list order, so the output can be read back.
 */
@file:Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "UNUSED_PARAMETER",
  "RedundantVisibilityModifier",
  "RedundantUnitReturnType",
  "REDUNDANT_PROJECTION",
  "RemoveRedundantBackticks",
  "LocalVariableName",
  "RemoveEmptyParenthesesFromLambdaCall",
  "PropertyName",
  "RemoveExplicitTypeArguments",
)

package com.amazon.sos.fragment

import com.amazon.sos.backend.graphql.adapters.timestampAdapter
import com.amazon.sos.type.GenerationState
import com.amazon.sos.type.adapter.GenerationState_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.time.Instant

object SynopsisFragmentImpl_ResponseAdapter {
  object DraftSynopsis: Adapter<com.amazon.sos.fragment.SynopsisFragment.DraftSynopsis> {
    /**
     * This is the only field read here directly; the rest of the object is left to the document
     * fragment adapter after the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.amazon.sos.fragment.SynopsisFragment.DraftSynopsis {
      var __typename: String? = null
      // Loops until selectName yields anything other than 0, and the else branch then breaks out.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the document fragment fields
      reader.rewind()
      // Parses the rewound object from its start, so the fragment adapter sees every field,
      // including __typename a second time.
      val synopsisDocumentFragment = SynopsisDocumentFragmentImpl_ResponseAdapter.SynopsisDocumentFragment.fromJson(reader, customScalarAdapters)
      // __typename!! throws NullPointerException when the JSON object had no __typename field.
      return com.amazon.sos.fragment.SynopsisFragment.DraftSynopsis(
        __typename = __typename!!,
        synopsisDocumentFragment = synopsisDocumentFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.amazon.sos.fragment.SynopsisFragment.DraftSynopsis) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the fragment's fields into the same object rather than a nested one, giving the
      // flat shape that fromJson reads back after its rewind.
      SynopsisDocumentFragmentImpl_ResponseAdapter.SynopsisDocumentFragment.toJson(writer, customScalarAdapters, value.synopsisDocumentFragment)
    }
  }

  /**
   * Uses the same steps as DraftSynopsis, applied to the publishedSynopsis object.
   */
  object PublishedSynopsis: Adapter<com.amazon.sos.fragment.SynopsisFragment.PublishedSynopsis> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.amazon.sos.fragment.SynopsisFragment.PublishedSynopsis {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the document fragment fields
      reader.rewind()
      val synopsisDocumentFragment = SynopsisDocumentFragmentImpl_ResponseAdapter.SynopsisDocumentFragment.fromJson(reader, customScalarAdapters)
      return com.amazon.sos.fragment.SynopsisFragment.PublishedSynopsis(
        __typename = __typename!!,
        synopsisDocumentFragment = synopsisDocumentFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.amazon.sos.fragment.SynopsisFragment.PublishedSynopsis) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      SynopsisDocumentFragmentImpl_ResponseAdapter.SynopsisDocumentFragment.toJson(writer, customScalarAdapters, value.synopsisDocumentFragment)
    }
  }

  object SynopsisFragment: Adapter<com.amazon.sos.fragment.SynopsisFragment> {
    /**
     * A name's position in this list is the index that selectName returns, so the when branches
     * below must keep the same order; for example "numOfNewCommentsSinceDraft" is index 3 and is
     * read by the second NullableIntAdapter.
     */
    val RESPONSE_NAMES: List<String> = listOf("generationState", "lastGeneratedAt", "numOfNewCommentsSincePublished", "numOfNewCommentsSinceDraft", "draftSynopsis", "publishedSynopsis")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.amazon.sos.fragment.SynopsisFragment {
      var generationState: GenerationState? = null
      var lastGeneratedAt: Instant? = null
      var numOfNewCommentsSincePublished: Int? = null
      var numOfNewCommentsSinceDraft: Int? = null
      var draftSynopsis: com.amazon.sos.fragment.SynopsisFragment.DraftSynopsis? = null
      var publishedSynopsis: com.amazon.sos.fragment.SynopsisFragment.PublishedSynopsis? = null
      // Fields may arrive in any order, and each one is stored by its index; the loop ends when
      // selectName returns a value that no branch from 0 to 5 matches.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> generationState = GenerationState_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // timestampAdapter turns the JSON value into an Instant, and nullable() lets a JSON null
          // become a Kotlin null.
          1 -> lastGeneratedAt = timestampAdapter.nullable().fromJson(reader, customScalarAdapters)
          2 -> numOfNewCommentsSincePublished = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> numOfNewCommentsSinceDraft = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) reads the nested object buffered so that DraftSynopsis can rewind it, and
          // nullable() maps a JSON null to null.
          4 -> draftSynopsis = DraftSynopsis.obj(true).nullable().fromJson(reader, customScalarAdapters)
          5 -> publishedSynopsis = PublishedSynopsis.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every field here is nullable, so a field missing from the JSON stays null instead of
      // causing a failure.
      return com.amazon.sos.fragment.SynopsisFragment(
        generationState = generationState,
        lastGeneratedAt = lastGeneratedAt,
        numOfNewCommentsSincePublished = numOfNewCommentsSincePublished,
        numOfNewCommentsSinceDraft = numOfNewCommentsSinceDraft,
        draftSynopsis = draftSynopsis,
        publishedSynopsis = publishedSynopsis
      )
    }

    /**
     * Writes all six names even when their values are null, using the same wrappers as fromJson so
     * the output parses back the same way.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.amazon.sos.fragment.SynopsisFragment) {
      writer.name("generationState")
      GenerationState_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.generationState)
      writer.name("lastGeneratedAt")
      timestampAdapter.nullable().toJson(writer, customScalarAdapters, value.lastGeneratedAt)
      writer.name("numOfNewCommentsSincePublished")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.numOfNewCommentsSincePublished)
      writer.name("numOfNewCommentsSinceDraft")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.numOfNewCommentsSinceDraft)
      writer.name("draftSynopsis")
      DraftSynopsis.obj(true).nullable().toJson(writer, customScalarAdapters, value.draftSynopsis)
      writer.name("publishedSynopsis")
      PublishedSynopsis.obj(true).nullable().toJson(writer, customScalarAdapters, value.publishedSynopsis)
    }
  }
}
