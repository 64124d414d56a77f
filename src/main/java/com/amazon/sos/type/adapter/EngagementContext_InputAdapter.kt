/*
 * Writes an EngagementContext as GraphQL input JSON, emitting only those of content, subject and
 * reason whose Optional is Present. Reading throws because this type only travels outward. The
 * adapter writes field names and values but not the surrounding braces, which come from the
 * caller, for example through obj(false) in InitiateEventEngagementRequest_InputAdapter.
 */
package com.amazon.sos.type.adapter

import com.amazon.sos.type.EngagementContext
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EngagementContext_InputAdapter : Adapter<EngagementContext> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EngagementContext {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EngagementContext,
  ) {
    // Example: content = Present(null), subject = Absent, reason = Absent writes only "content":
    // null.
    if (value.content is Optional.Present) {
      writer.name("content")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.content)
    }
    if (value.subject is Optional.Present) {
      writer.name("subject")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.subject)
    }
    if (value.reason is Optional.Present) {
      writer.name("reason")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.reason)
    }
  }
}
