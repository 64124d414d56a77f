package com.amazon.sos.type.adapter

import com.amazon.sos.backend.graphql.adapters.nonEmptyIdAdapter
import com.amazon.sos.type.GetTicketCommentsRequest
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetTicketCommentsRequest_InputAdapter : Adapter<GetTicketCommentsRequest> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetTicketCommentsRequest {
    // Input types cannot be read back, so this always throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetTicketCommentsRequest,
  ) {
    writer.name("ticketId")
    // ticketId goes through nonEmptyIdAdapter rather than the plain string adapter.
    nonEmptyIdAdapter.toJson(writer, customScalarAdapters, value.ticketId)

    if (value.threadNames is Optional.Present) {
      writer.name("threadNames")
      // When the list is present and non-null, each element is written with
      // ThreadName_ResponseAdapter.
      Adapters._present(Adapters._nullable(Adapters._list_2(ThreadName_ResponseAdapter))).toJson(writer, customScalarAdapters, value.threadNames)
    }
    if (value.maxResults is Optional.Present) {
      writer.name("maxResults")
      // Absent leaves the key out, while Present(null) writes null.
      Adapters._present(Adapters.NullableIntAdapter).toJson(writer, customScalarAdapters, value.maxResults)
    }
    if (value.nextToken is Optional.Present) {
      writer.name("nextToken")
      Adapters._present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.nextToken)
    }
  }
}
