/*
 * Converts ReadinessStatus between the enum and its JSON string, reading through safeValueOf and
 * writing the constant's rawValue.
 */
package com.amazon.sos.type.adapter

import com.amazon.sos.type.ReadinessStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ReadinessStatus_ResponseAdapter : Adapter<ReadinessStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReadinessStatus {
    // !! turns a null read into a NullPointerException, so only real text reaches safeValueOf.
    val rawValue = reader.nextString()!!
    return ReadinessStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ReadinessStatus,
  ) {
    writer.value(value.rawValue)
  }
}
