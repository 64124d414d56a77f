/*
 * Converts TicketSeverity to and from its JSON string form for Apollo responses. Reading parses
 * the string into a value, and writing emits that value's rawValue.
 */
package com.amazon.sos.type.adapter

import com.amazon.sos.type.TicketSeverity
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TicketSeverity_ResponseAdapter : Adapter<TicketSeverity> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketSeverity {
    // A JSON null makes the !! throw NullPointerException, so a null severity fails the parse
    // instead of yielding a value.
    val rawValue = reader.nextString()!!
    return TicketSeverity.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TicketSeverity,
  ) {
    writer.value(value.rawValue)
  }
}
