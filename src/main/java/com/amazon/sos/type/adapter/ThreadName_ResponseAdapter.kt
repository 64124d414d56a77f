/*
 * Maps ThreadName to and from JSON text, and CreateTicketCommentRequest_InputAdapter also uses it
 * for threadName.
 */
package com.amazon.sos.type.adapter

import com.amazon.sos.type.ThreadName
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ThreadName_ResponseAdapter : Adapter<ThreadName> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ThreadName {
    // The !! rejects a null read with NullPointerException before safeValueOf runs.
    val rawValue = reader.nextString()!!
    return ThreadName.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ThreadName,
  ) {
    writer.value(value.rawValue)
  }
}
