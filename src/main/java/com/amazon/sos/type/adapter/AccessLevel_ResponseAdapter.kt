/*
 * Maps AccessLevel to and from a JSON string: fromJson resolves the read text with safeValueOf,
 * and toJson writes the constant's rawValue.
 */
package com.amazon.sos.type.adapter

import com.amazon.sos.type.AccessLevel
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AccessLevel_ResponseAdapter : Adapter<AccessLevel> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccessLevel {
    // The !! turns a null from nextString into a NullPointerException before safeValueOf is
    // reached.
    val rawValue = reader.nextString()!!
    return AccessLevel.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AccessLevel,
  ) {
    writer.value(value.rawValue)
  }
}
