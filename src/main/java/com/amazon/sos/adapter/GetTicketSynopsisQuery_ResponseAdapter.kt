/*
 * Converts the ticket synopsis query response between JSON and its typed model, in both
 * directions. Data reads the top-level "getTicketSynopsis" key and passes that object to
 * GetTicketSynopsis. GetTicketSynopsis reads a nullable synopsis object and nullable code and
 * message strings, and passes the synopsis to Synopsis. Synopsis reads __typename, then rewinds
 * the same buffered object so that SynopsisFragmentImpl_ResponseAdapter can read the fragment
 * fields from it. Writing follows the same nesting and emits keys in a fixed order.
 */
package com.amazon.sos.adapter

import com.amazon.sos.GetTicketSynopsisQuery
import com.amazon.sos.fragment.SynopsisFragment
import com.amazon.sos.fragment.SynopsisFragmentImpl_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object GetTicketSynopsisQuery_ResponseAdapter {

  object Data : Adapter<GetTicketSynopsisQuery.Data> {

    /**
     * selectName matches keys against this list, and each key's position is its branch number in
     * fromJson; reordering the list without the when branches would assign values to the wrong
     * fields.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "getTicketSynopsis"
    )

    /**
     * Adapts the JSON object read from [reader] to a [GetTicketSynopsisQuery.Data].
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTicketSynopsisQuery.Data {
      var getTicketSynopsis: GetTicketSynopsisQuery.GetTicketSynopsis? = null
      // The loop reads keys until selectName returns an index not in the list. A key that never
      // appears leaves its variable null, so a missing "getTicketSynopsis" gives Data with a null
      // field instead of an error.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> getTicketSynopsis =
              GetTicketSynopsis.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GetTicketSynopsisQuery.Data(
        getTicketSynopsis = getTicketSynopsis
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetTicketSynopsisQuery.Data
    ) {
      writer.name("getTicketSynopsis")
      // obj() wraps the nested adapter in the object's begin and end tokens, and nullable() writes
      // JSON null when value.getTicketSynopsis is null.
      GetTicketSynopsis.obj().nullable().toJson(writer, customScalarAdapters,
          value.getTicketSynopsis)
    }
  }

  object GetTicketSynopsis : Adapter<GetTicketSynopsisQuery.GetTicketSynopsis> {

    val RESPONSE_NAMES: List<String> = listOf(
        "synopsis",
        "code",
        "message"
    )

    /**
     * Adapts the JSON object read from [reader] to a [GetTicketSynopsisQuery.GetTicketSynopsis].
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTicketSynopsisQuery.GetTicketSynopsis {
      var synopsis: GetTicketSynopsisQuery.Synopsis? = null
      var code: String? = null
      var message: String? = null
      while (true) {
        // For example, the key "code" has index 1 and is read as a string or null, while
        // "synopsis" has index 0 and goes to Synopsis.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole synopsis object so that Synopsis.fromJson can call rewind
          // on it; without the buffer the second pass over the object could not happen.
          0 -> synopsis =
              Synopsis.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          1 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetTicketSynopsisQuery.GetTicketSynopsis(
        synopsis = synopsis,
        code = code,
        message = message
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetTicketSynopsisQuery.GetTicketSynopsis
    ) {
      writer.name("synopsis")
      Synopsis.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.synopsis)
      writer.name("code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
  }

  object Synopsis : Adapter<GetTicketSynopsisQuery.Synopsis> {

    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    /**
     * Adapts the JSON object read from [reader] to a [GetTicketSynopsisQuery.Synopsis].
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTicketSynopsisQuery.Synopsis {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment fields
      reader.rewind()
      // After rewind, the fragment adapter reads the object from its first key, so it sees
      // __typename again along with the fragment's own keys.
      val synopsisFragment: SynopsisFragment = SynopsisFragmentImpl_ResponseAdapter.SynopsisFragment.fromJson(reader, customScalarAdapters)
      // __typename!! throws a NullPointerException when the object has no "__typename" key, so
      // that key is required while the other fields here are optional.
      return GetTicketSynopsisQuery.Synopsis(
        __typename = __typename!!,
        synopsisFragment = synopsisFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetTicketSynopsisQuery.Synopsis
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same JSON object right after "__typename", with no
      // nested key, which matches how fromJson reads both from one object.
      SynopsisFragmentImpl_ResponseAdapter.SynopsisFragment.toJson(writer, customScalarAdapters, value.synopsisFragment)
    }
  }
}
