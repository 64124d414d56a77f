/*
 * Maps ContactType to and from JSON text, and is also what UpdateContactRequest_InputAdapter uses
 * to write its type field.
 */
package com.amazon.sos.type.adapter

import com.amazon.sos.type.ContactType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ContactType_ResponseAdapter : Adapter<ContactType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContactType {
    // A null from nextString fails here with NullPointerException through !!, so safeValueOf only
    // ever gets a string.
    val rawValue = reader.nextString()!!
    return ContactType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ContactType,
  ) {
    writer.value(value.rawValue)
  }
}
