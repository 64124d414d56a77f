/*
 * Maps HoldState to and from a JSON string: safeValueOf resolves the read text, and toJson emits
 * the rawValue.
 */
package com.amazon.sos.type.adapter

import com.amazon.sos.type.HoldState
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object HoldState_ResponseAdapter : Adapter<HoldState> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HoldState {
    // The !! fails with NullPointerException on a null read, so safeValueOf never receives null.
    val rawValue = reader.nextString()!!
    return HoldState.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: HoldState,
  ) {
    writer.value(value.rawValue)
  }
}
