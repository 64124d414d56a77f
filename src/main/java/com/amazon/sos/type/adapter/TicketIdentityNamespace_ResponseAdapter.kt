/*
 * Maps TicketIdentityNamespace to and from a JSON string, and TicketIdentityInput_InputAdapter
 * also uses it to write its namespace field.
 */
package com.amazon.sos.type.adapter

import com.amazon.sos.type.TicketIdentityNamespace
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TicketIdentityNamespace_ResponseAdapter : Adapter<TicketIdentityNamespace> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketIdentityNamespace {
    // !! makes a null from nextString throw NullPointerException, so safeValueOf always receives a
    // string.
    val rawValue = reader.nextString()!!
    return TicketIdentityNamespace.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TicketIdentityNamespace,
  ) {
    writer.value(value.rawValue)
  }
}
