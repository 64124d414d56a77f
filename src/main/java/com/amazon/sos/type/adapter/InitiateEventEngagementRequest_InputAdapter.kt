/*
 * Serializes an InitiateEventEngagementRequest into GraphQL input JSON, and deserializing throws.
 * recipient, engagementType and engagementContext are always written, while ticketId and
 * acceptPageContext are written only when Present. The nested inputs go to
 * EngagementContext_InputAdapter and AcceptPageContext_InputAdapter, each wrapped with obj(false)
 * so it writes its own JSON object under the field name set just before.
 */
package com.amazon.sos.type.adapter

import com.amazon.sos.type.InitiateEventEngagementRequest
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

object InitiateEventEngagementRequest_InputAdapter : Adapter<InitiateEventEngagementRequest> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      InitiateEventEngagementRequest {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: InitiateEventEngagementRequest,
  ) {
    // Absent omits the ticketId key, while Present(null) writes an explicit null.
    if (value.ticketId is Optional.Present) {
      writer.name("ticketId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.ticketId)
    }
    writer.name("recipient")
    StringAdapter.toJson(writer, customScalarAdapters, value.recipient)

    writer.name("engagementType")
    // engagementType is required, so EngagementType_ResponseAdapter is used without nullable or
    // present wrapping.
    EngagementType_ResponseAdapter.toJson(writer, customScalarAdapters, value.engagementType)

    writer.name("engagementContext")
    EngagementContext_InputAdapter.obj(false).toJson(writer, customScalarAdapters, value.engagementContext)

    if (value.acceptPageContext is Optional.Present) {
      writer.name("acceptPageContext")
      // nullable() lets Present(null) write a JSON null in place of an object, and Absent skips
      // the key.
      AcceptPageContext_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, value.acceptPageContext)
    }
  }
}
