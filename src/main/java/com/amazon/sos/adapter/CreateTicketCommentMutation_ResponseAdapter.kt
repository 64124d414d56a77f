/*
 * Reads and writes the createTicketComment mutation response. Data handles the outer
 * createTicketComment key and passes the nested object to CreateTicketComment. That adapter is
 * wrapped by obj() for the object boundaries and by nullable() so the whole result may be null.
 * CreateTicketComment decodes commentId through nonEmptyIdAdapter and code and message through
 * NullableStringAdapter. commentId is the only required field.
 */
package com.amazon.sos.adapter

import com.amazon.sos.CreateTicketCommentMutation
import com.amazon.sos.backend.graphql.adapters.nonEmptyIdAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object CreateTicketCommentMutation_ResponseAdapter {
  public object Data : Adapter<CreateTicketCommentMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("createTicketComment")

    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateTicketCommentMutation.Data {
      var _createTicketComment: CreateTicketCommentMutation.CreateTicketComment? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _createTicketComment =
              CreateTicketComment.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return CreateTicketCommentMutation.Data(createTicketComment = _createTicketComment)
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CreateTicketCommentMutation.Data,
    ) {
      writer.name("createTicketComment")
      CreateTicketComment.obj().nullable().toJson(writer, customScalarAdapters,
          value.createTicketComment)
    }
  }

  public object CreateTicketComment : Adapter<CreateTicketCommentMutation.CreateTicketComment> {
    /**
     * commentId is index 0, code is 1 and message is 2, matching the when branches below; the
     * order in which the server sends the keys does not matter.
     */
    public val RESPONSE_NAMES: List<String> = listOf("commentId", "code", "message")

    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateTicketCommentMutation.CreateTicketComment {
      var _commentId: String? = null
      var _code: String? = null
      var _message: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The value nonEmptyIdAdapter returns is stored as is, and a later duplicate commentId
          // key overwrites it.
          0 -> _commentId = nonEmptyIdAdapter.fromJson(reader, customScalarAdapters)
          1 -> _code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only commentId is forced with !!, so {"commentId":"42"} decodes with null code and
      // message, while {"code":"E","message":"m"} throws a NullPointerException here.
      return CreateTicketCommentMutation.CreateTicketComment(
          commentId = _commentId!!,
          code = _code,
          message = _message
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CreateTicketCommentMutation.CreateTicketComment,
    ) {
      writer.name("commentId")
      // Writing uses the same nonEmptyIdAdapter as reading, so the id goes through one adapter in
      // both directions.
      nonEmptyIdAdapter.toJson(writer, customScalarAdapters, value.commentId)
      writer.name("code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
  }
}
