/*
 * Converts EngagementType between the enum and its JSON string, reading through safeValueOf and
 * writing the constant's rawValue.
 */
package com.amazon.sos.type.adapter

import com.amazon.sos.type.EngagementType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EngagementType_ResponseAdapter : Adapter<EngagementType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EngagementType {
    // !! throws NullPointerException on a null read, so only real text is handed to safeValueOf.
    val rawValue = reader.nextString()!!
    return EngagementType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: EngagementType,
  ) {
    writer.value(value.rawValue)
  }
}
