/*
 * Serializes a GetTicketCommentsRequest into GraphQL input JSON and refuses to deserialize one.
 * ticketId is always written, through nonEmptyIdAdapter. threadNames, maxResults and nextToken
 * appear only when their Optional is Present, so callers can leave any of them out of the request.
 */
package com.amazon.sos.type.adapter

import com.amazon.sos.backend.graphql.adapters.nonEmptyIdAdapter
import com.amazon.sos.type.GetTicketCommentsRequest
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetTicketCommentsRequest_InputAdapter : Adapter<GetTicketCommentsRequest> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetTicketCommentsRequest {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetTicketCommentsRequest,
  ) {
    writer.name("ticketId")
    // ticketId is required and is encoded with nonEmptyIdAdapter instead of StringAdapter.
    nonEmptyIdAdapter.toJson(writer, customScalarAdapters, value.ticketId)

    if (value.threadNames is Optional.Present) {
      writer.name("threadNames")
      // The adapters compose from the inside out: present() unwraps the Optional, nullable()
      // writes null for a null list, and list() writes each element through
      // ThreadName_ResponseAdapter.
      ThreadName_ResponseAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.threadNames)
    }
    if (value.maxResults is Optional.Present) {
      writer.name("maxResults")
      // Present(null) writes "maxResults": null rather than dropping the key.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.maxResults)
    }
    if (value.nextToken is Optional.Present) {
      writer.name("nextToken")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.nextToken)
    }
  }
}
