/*
 * Describes a single GraphQL query to the Apollo runtime. It holds a GetTicketMetadataRequest,
 * gives the runtime the query text, name and id, and writes the request out as variables.
 * Responses are parsed by the response adapter into Data, GetTicketMetadata and Ticket. The
 * incident fields reach Ticket as one TicketyIncident fragment object, alongside __typename and
 * accessLevel.
 */
package com.amazon.sos

import com.amazon.sos.adapter.GetTicketMetadataQuery_ResponseAdapter
import com.amazon.sos.adapter.GetTicketMetadataQuery_VariablesAdapter
import com.amazon.sos.fragment.TicketyIncident
import com.amazon.sos.selections.GetTicketMetadataQuerySelections
import com.amazon.sos.type.AccessLevel
import com.amazon.sos.type.GetTicketMetadataRequest
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class GetTicketMetadataQuery(
  val request: GetTicketMetadataRequest,
) : Query<GetTicketMetadataQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The variables adapter reads request from this instance, and the document declares that
    // variable as non-null.
    GetTicketMetadataQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetTicketMetadataQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", com.amazon.sos.type.Query.type)
      .selections(GetTicketMetadataQuerySelections.__root)
      .build()

  data class Data(
    val getTicketMetadata: GetTicketMetadata?,
  ) : Query.Data

  data class GetTicketMetadata(
    val code: String?,
    val message: String?,
    val ticket: Ticket,
  )

  /**
   * __typename is always present because the document requests it next to the fragment spread.
   */
  data class Ticket(
    val __typename: String,
    val accessLevel: AccessLevel?,
    val ticketyIncident: TicketyIncident,
  )

  companion object {
    const val OPERATION_ID: String =
        "f10635f2a5c2fc4a54c8dc1bc87f131328521de82d91f3f423fa7dca2e486e2f"

    /**
     * The ${'$'} escape emits a literal dollar sign, so $request reaches the server instead of
     * being read as a Kotlin template. The text carries all four fragments because TicketyIncident
     * spreads the other three.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetTicketMetadata(${'$'}request: GetTicketMetadataRequest!) { getTicketMetadata(request: ${'$'}request) { code message ticket { __typename accessLevel ...TicketyIncident } } }  fragment TicketStatus on TicketStatus { value reason }  fragment MessageFragment on Message { content type }  fragment TicketIdentity on TicketIdentity { namespace value }  fragment TicketyIncident on TicketyIncident { ticketId status { __typename ...TicketStatus } severity title description { __typename ...MessageFragment } assignee { __typename ...TicketIdentity } assignedGroup { __typename ...TicketIdentity } requester { __typename ...TicketIdentity } submitter { __typename ...TicketIdentity } createdAt lastUpdatedAt shortId confCallDetails accessLevel }"

    const val OPERATION_NAME: String = "GetTicketMetadata"
  }
}
