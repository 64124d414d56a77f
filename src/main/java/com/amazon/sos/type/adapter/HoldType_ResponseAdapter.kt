/*
 * Maps HoldType to and from a JSON string: safeValueOf resolves the read text, and toJson emits
 * the rawValue.
 */
package com.amazon.sos.type.adapter

import com.amazon.sos.type.HoldType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object HoldType_ResponseAdapter : Adapter<HoldType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HoldType {
    // !! turns a null from nextString into a NullPointerException rather than a lookup.
    val rawValue = reader.nextString()!!
    return HoldType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: HoldType,
  ) {
    writer.value(value.rawValue)
  }
}
