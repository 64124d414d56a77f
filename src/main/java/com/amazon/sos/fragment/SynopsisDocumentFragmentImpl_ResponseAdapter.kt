/*
 * Reads and writes a SynopsisDocumentFragment's four fields inside a JSON object that the caller
 * opens and closes. Each field passes through a nullable adapter, so a field that is null or
 * absent becomes null rather than an error.
 */
package com.amazon.sos.fragment

import com.amazon.sos.backend.graphql.adapters.timestampAdapter
import com.amazon.sos.type.SynopsisType
import com.amazon.sos.type.adapter.SynopsisType_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import java.time.Instant

public object SynopsisDocumentFragmentImpl_ResponseAdapter {
  /**
   * @see [com.amazon.sos.fragment.SynopsisDocumentFragment]
   */
  public object SynopsisDocumentFragment : Adapter<com.amazon.sos.fragment.SynopsisDocumentFragment> {
    /**
     * Order matters: selectName returns a position in this list, and the when branches in fromJson
     * match on that number.
     */
    public val RESPONSE_NAMES: List<String> = listOf("synopsisType", "content", "createdAt",
        "author")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.amazon.sos.fragment.SynopsisDocumentFragment {
      // Any field missing from the JSON keeps its null starting value.
      var synopsisType: SynopsisType? = null
      var content: String? = null
      var createdAt: Instant? = null
      var author: String? = null

      // Fields may arrive in any order; any selectName result other than 0 to 3 ends the loop.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> synopsisType =
              SynopsisType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          1 -> content = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Timestamps go through timestampAdapter to become an Instant.
          2 -> createdAt = timestampAdapter.nullable().fromJson(reader, customScalarAdapters)
          3 -> author = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.amazon.sos.fragment.SynopsisDocumentFragment(
        synopsisType = synopsisType,
        content = content,
        createdAt = createdAt,
        author = author
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.amazon.sos.fragment.SynopsisDocumentFragment,
    ) {
      // All four names are written even when their values are null, in the same order as
      // RESPONSE_NAMES.
      writer.name("synopsisType")
      SynopsisType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.synopsisType)

      writer.name("content")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.content)

      writer.name("createdAt")
      timestampAdapter.nullable().toJson(writer, customScalarAdapters, value.createdAt)

      writer.name("author")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.author)
    }
  }
}
