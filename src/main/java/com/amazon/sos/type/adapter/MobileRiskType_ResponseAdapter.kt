/*
 * Converts MobileRiskType between the enum and its JSON string, reading through safeValueOf and
 * writing the constant's rawValue.
 */
package com.amazon.sos.type.adapter

import com.amazon.sos.type.MobileRiskType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MobileRiskType_ResponseAdapter : Adapter<MobileRiskType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MobileRiskType {
    // The !! makes a null from nextString throw NullPointerException instead of reaching
    // safeValueOf.
    val rawValue = reader.nextString()!!
    return MobileRiskType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: MobileRiskType,
  ) {
    writer.value(value.rawValue)
  }
}
