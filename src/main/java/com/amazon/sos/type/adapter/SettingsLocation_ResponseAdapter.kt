/*
 * Converts SettingsLocation between the enum and its JSON text, reading through safeValueOf and
 * writing back the rawValue.
 */
package com.amazon.sos.type.adapter

import com.amazon.sos.type.SettingsLocation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SettingsLocation_ResponseAdapter : Adapter<SettingsLocation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SettingsLocation {
    // A null from nextString fails here with NullPointerException through !!, before any
    // safeValueOf lookup.
    val rawValue = reader.nextString()!!
    return SettingsLocation.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SettingsLocation,
  ) {
    writer.value(value.rawValue)
  }
}
