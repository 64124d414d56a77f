/*
 * Serializes a CreateTicketRequest into the fields of a GraphQL input object, and only writes,
 * since reading throws. title and description are always written, the description through
 * MessageInput_InputAdapter. severity and assignedGroupName are written only when they hold
 * Optional.Present, so an Absent value leaves the key out entirely.
 */
package com.amazon.sos.type.adapter

import com.amazon.sos.type.CreateTicketRequest
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CreateTicketRequest_InputAdapter : Adapter<CreateTicketRequest> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateTicketRequest {
    // Input objects are only sent, never parsed, so any attempt to read one fails here.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateTicketRequest,
  ) {
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)

    writer.name("description")
    // obj(false) opens and closes a nested JSON object around the fields that
    // MessageInput_InputAdapter writes.
    MessageInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, value.description)

    // Present(null) still writes the key with a JSON null through nullable(), which differs from
    // Absent omitting it.
    if (value.severity is Optional.Present) {
      writer.name("severity")
      TicketSeverity_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.severity)
    }
    if (value.assignedGroupName is Optional.Present) {
      writer.name("assignedGroupName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.assignedGroupName)
    }
  }
}
