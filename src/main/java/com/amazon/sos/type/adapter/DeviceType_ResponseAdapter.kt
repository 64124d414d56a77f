/*
 * Maps DeviceType to and from JSON text, and both device request adapters use its toJson for their
 * type field.
 */
package com.amazon.sos.type.adapter

import com.amazon.sos.type.DeviceType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DeviceType_ResponseAdapter : Adapter<DeviceType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeviceType {
    // With !!, a null from nextString throws NullPointerException rather than being passed to
    // safeValueOf.
    val rawValue = reader.nextString()!!
    return DeviceType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DeviceType,
  ) {
    writer.value(value.rawValue)
  }
}
