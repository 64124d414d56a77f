/*
 * Converts GenerationState between the enum and its JSON text, reading through safeValueOf and
 * writing back the rawValue.
 */
package com.amazon.sos.type.adapter

import com.amazon.sos.type.GenerationState
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GenerationState_ResponseAdapter : Adapter<GenerationState> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GenerationState {
    // A null from nextString is turned into a NullPointerException by !!, before any lookup by
    // safeValueOf.
    val rawValue = reader.nextString()!!
    return GenerationState.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GenerationState,
  ) {
    writer.value(value.rawValue)
  }
}
