/*
 * Declares a GraphQL query that fetches one ticket, its comments and its engagements in a single
 * request, driven by three request input objects. The Apollo runtime takes the operation text,
 * name and id from this class, writes the variables through a variables adapter, and parses the
 * reply through a response adapter into the nested Data classes. Each of the three results pairs
 * its payload with code and message strings, and the comment and engagement results also carry a
 * nextToken.
 */
package com.amazon.sos

import com.amazon.sos.adapter.GetTicketDetailsQuery_ResponseAdapter
import com.amazon.sos.adapter.GetTicketDetailsQuery_VariablesAdapter
import com.amazon.sos.fragment.CommentFragment
import com.amazon.sos.fragment.TicketyEngagement
import com.amazon.sos.fragment.TicketyIncident
import com.amazon.sos.selections.GetTicketDetailsQuerySelections
import com.amazon.sos.type.GetTicketCommentsRequest
import com.amazon.sos.type.GetTicketEngagementsRequest
import com.amazon.sos.type.GetTicketRequest
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The three properties fill the $getTicketRequest, $getTicketCommentsRequest and
 * $getTicketEngagementsRequest variables in OPERATION_DOCUMENT, all declared non-null there.
 */
data class GetTicketDetailsQuery(
  val getTicketRequest: GetTicketRequest,
  val getTicketCommentsRequest: GetTicketCommentsRequest,
  val getTicketEngagementsRequest: GetTicketEngagementsRequest,
) : Query<GetTicketDetailsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    // Writes this instance's three requests as the variables object, so each property name must
    // match its variable name in the document.
    GetTicketDetailsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetTicketDetailsQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is typed as the schema Query type, and its selection set must mirror the
   * document text, or Apollo's normalized cache reads and writes different fields than the server
   * returns.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data", type = com.amazon.sos.type.Query.type)
      .selections(GetTicketDetailsQuerySelections.__root)
      .build()

  /**
   * Every top-level field is nullable, so one failing field can come back null while the other two
   * still arrive.
   */
  data class Data(
    val getTicket: GetTicket?,
    val getTicketComments: GetTicketComments?,
    val getTicketEngagements: GetTicketEngagements?,
  ) : Query.Data

  data class GetTicket(
    val ticket: Ticket,
    val code: String?,
    val message: String?,
  )

  /**
   * __typename is requested beside the fragment spread, and the fragment's fields are kept as a
   * separate object rather than copied into this class.
   */
  data class Ticket(
    val __typename: String,
    val ticketyIncident: TicketyIncident,
  )

  data class GetTicketComments(
    val comments: List<Comment>,
    val code: String?,
    val message: String?,
    val nextToken: String?,
  )

  /**
   * Each list element wraps its fragment the same way Ticket does, with __typename beside it.
   */
  data class Comment(
    val __typename: String,
    val commentFragment: CommentFragment,
  )

  data class GetTicketEngagements(
    val engagements: List<Engagement>,
    val code: String?,
    val message: String?,
    val nextToken: String?,
  )

  data class Engagement(
    val __typename: String,
    val ticketyEngagement: TicketyEngagement,
  )

  companion object {
    /**
     * Apollo can send this id in place of the full document when persisted queries are in use, so
     * it must change whenever the document text changes.
     */
    const val OPERATION_ID: String =
        "c56479471abf8bd37982776ec8f9f51b1bafd5e82ec320e5d4baef653d42da10"

    /**
     * The fragment definitions follow the operation in one string, and each must match the
     * selections that its fragment class's adapter parses.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetTicketDetails(\$getTicketRequest: GetTicketRequest!, \$getTicketCommentsRequest: GetTicketCommentsRequest!, \$getTicketEngagementsRequest: GetTicketEngagementsRequest!) { getTicket(request: \$getTicketRequest) { ticket { __typename ...TicketyIncident } code message } getTicketComments(request: \$getTicketCommentsRequest) { comments { __typename ...CommentFragment } code message nextToken } getTicketEngagements(request: \$getTicketEngagementsRequest) { engagements { __typename ...TicketyEngagement } code message nextToken } }  fragment TicketStatus on TicketStatus { value reason }  fragment MessageFragment on Message { content type }  fragment TicketIdentity on TicketIdentity { namespace value }  fragment TicketyIncident on TicketyIncident { ticketId status { __typename ...TicketStatus } severity title description { __typename ...MessageFragment } assignee { __typename ...TicketIdentity } assignedGroup { __typename ...TicketIdentity } requester { __typename ...TicketIdentity } submitter { __typename ...TicketIdentity } createdAt lastUpdatedAt shortId confCallDetails accessLevel }  fragment CommentFragment on TicketComment { ticketId commentId threadName author { __typename ...TicketIdentity } message { __typename ...MessageFragment } createdAt lastUpdatedAt }  fragment TicketyEngagement on TicketEngagement { engagementId { __typename ...TicketIdentity } status engagedEmailAddress engagementMessage lastCheckedInBy { __typename ...TicketIdentity } lastUpdatedAt }"

    const val OPERATION_NAME: String = "GetTicketDetails"
  }
}
