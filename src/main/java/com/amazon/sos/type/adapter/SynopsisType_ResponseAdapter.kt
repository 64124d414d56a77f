/*
 * Maps SynopsisType to and from a JSON string: safeValueOf resolves the read text, and toJson
 * emits the constant's rawValue.
 */
package com.amazon.sos.type.adapter

import com.amazon.sos.type.SynopsisType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SynopsisType_ResponseAdapter : Adapter<SynopsisType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SynopsisType {
    // With !!, a null read throws NullPointerException rather than being passed to safeValueOf.
    val rawValue = reader.nextString()!!
    return SynopsisType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SynopsisType,
  ) {
    writer.value(value.rawValue)
  }
}
