/*
 * Writes a GetTicketEngagementsRequest as GraphQL input JSON, and fromJson always throws because
 * this input type is never read back. The required ticketId is written first via
 * nonEmptyIdAdapter. After it come maxResults and nextToken, each only if its Optional is Present.
 */
package com.amazon.sos.type.adapter

import com.amazon.sos.backend.graphql.adapters.nonEmptyIdAdapter
import com.amazon.sos.type.GetTicketEngagementsRequest
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetTicketEngagementsRequest_InputAdapter : Adapter<GetTicketEngagementsRequest> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetTicketEngagementsRequest {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetTicketEngagementsRequest,
  ) {
    writer.name("ticketId")
    nonEmptyIdAdapter.toJson(writer, customScalarAdapters, value.ticketId)

    if (value.maxResults is Optional.Present) {
      writer.name("maxResults")
      // With maxResults = Present(20) and nextToken = Absent, the output holds ticketId plus
      // "maxResults": 20 and no nextToken key.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.maxResults)
    }
    if (value.nextToken is Optional.Present) {
      writer.name("nextToken")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.nextToken)
    }
  }
}
