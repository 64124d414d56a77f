/*
 * Converts EngagementStatus between the enum and its JSON string, reading through safeValueOf and
 * writing the constant's rawValue.
 */
package com.amazon.sos.type.adapter

import com.amazon.sos.type.EngagementStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EngagementStatus_ResponseAdapter : Adapter<EngagementStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EngagementStatus {
    // The !! means a null result from nextString throws NullPointerException here instead of
    // reaching safeValueOf.
    val rawValue = reader.nextString()!!
    return EngagementStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: EngagementStatus,
  ) {
    writer.value(value.rawValue)
  }
}
