/*
 * Defines a GraphQL query that fetches four things in one request: a ticket with its potential
 * engagement targets, one page of its comments, its engagements and its hold details. The four
 * request objects go out as variables through the variables adapter, and the response adapter
 * turns the reply into Data and the nested classes below. The companion constants supply the
 * operation's id, name and text, and rootField describes the selection tree under the root Query
 * type.
 */
package com.amazon.sos

import com.amazon.sos.adapter.GetTicketDetailsWithEngageTargetsQuery_ResponseAdapter
import com.amazon.sos.adapter.GetTicketDetailsWithEngageTargetsQuery_VariablesAdapter
import com.amazon.sos.fragment.CommentFragment
import com.amazon.sos.fragment.TicketyEngagement
import com.amazon.sos.fragment.TicketyIncidentWithEngageTargets
import com.amazon.sos.selections.GetTicketDetailsWithEngageTargetsQuerySelections
import com.amazon.sos.type.GetTicketCommentsRequest
import com.amazon.sos.type.GetTicketEngagementsRequest
import com.amazon.sos.type.GetTicketHoldDetailsRequest
import com.amazon.sos.type.GetTicketRequest
import com.amazon.sos.type.HoldState
import com.amazon.sos.type.HoldType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.time.Instant

/**
 * Each constructor property fills one of the four non-null variables declared in
 * OPERATION_DOCUMENT. Because this is a data class, two queries built from equal requests compare
 * equal.
 */
data class GetTicketDetailsWithEngageTargetsQuery(
  val getTicketRequest: GetTicketRequest,
  val getTicketCommentsRequest: GetTicketCommentsRequest,
  val getTicketEngagementsRequest: GetTicketEngagementsRequest,
  val getTicketHoldDetailsRequest: GetTicketHoldDetailsRequest,
) : Query<GetTicketDetailsWithEngageTargetsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The adapter writes each request under its variable name. customScalarAdapters is passed on
    // for any custom scalars inside the request types.
    GetTicketDetailsWithEngageTargetsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data adapter so that it reads and writes a JSON object.
   */
  override fun adapter(): Adapter<Data> = GetTicketDetailsWithEngageTargetsQuery_ResponseAdapter.Data.obj()

  /**
   * The root is a field named "data" of the schema's Query type, and it carries the __root
   * selections that match the document.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
          name = "data",
          type = com.amazon.sos.type.Query.type
      )
      .selections(selections = GetTicketDetailsWithEngageTargetsQuerySelections.__root)
      .build()

  /**
   * All four top-level fields are nullable. Under GraphQL null rules, an error in one operation
   * can turn that field into null while the others still parse.
   */
  data class Data(
    val getTicket: GetTicket?,
    val getTicketComments: GetTicketComments?,
    val getTicketEngagements: GetTicketEngagements?,
    val getTicketHoldDetails: GetTicketHoldDetails?,
  ) : Query.Data

  /**
   * ticket is non-null, so a null ticket in the reply makes the whole getTicket field null, and
   * code and message are lost with it.
   */
  data class GetTicket(
    val ticket: Ticket,
    val code: String?,
    val message: String?,
  )

  /**
   * __typename is stored next to the fragment, and both are read from the same JSON object.
   */
  data class Ticket(
    val __typename: String,
    val ticketyIncidentWithEngageTargets: TicketyIncidentWithEngageTargets,
  )

  /**
   * Only the page selected by getTicketCommentsRequest is fetched. nextToken is passed through
   * unchanged for the caller.
   */
  data class GetTicketComments(
    val comments: List<Comment>,
    val code: String?,
    val message: String?,
    val nextToken: String?,
  )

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

  /**
   * hasActiveHolds is always present, while errors may be null. Each Error is tied to a hold by
   * its arn, so hold lookups can fail one by one without failing the whole field.
   */
  data class GetTicketHoldDetails(
    val holds: List<Hold>,
    val errors: List<Error>?,
    val hasActiveHolds: Boolean,
    val code: String?,
    val message: String?,
  )

  /**
   * lastTransitionDate is read as java.time.Instant, so parsing it depends on the scalar adapter
   * that the response adapter uses.
   */
  data class Hold(
    val arn: String,
    val name: String?,
    val state: HoldState?,
    val lastTransitionDate: Instant?,
    val type: HoldType,
    val url: String?,
    val region: String?,
  )

  data class Error(
    val arn: String,
    val code: String?,
    val message: String?,
  )

  companion object {
    const val OPERATION_ID: String = "1fbd8d6ff6751184948775b02d5af18e92e74ddb06974b3081116096b87564b3"

    /**
     * This matches the operation name written after "query" in OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "GetTicketDetailsWithEngageTargets"

    /**
     * The text lists every fragment that the selections spread, so it has to stay in step with the
     * selections and the response adapter. The ${'$'} puts a literal dollar sign into the Kotlin
     * string.
     */
    val OPERATION_DOCUMENT: String =
        "query GetTicketDetailsWithEngageTargets(${'$'}getTicketRequest: GetTicketRequest!, ${'$'}getTicketCommentsRequest: GetTicketCommentsRequest!, ${'$'}getTicketEngagementsRequest: GetTicketEngagementsRequest!, ${'$'}getTicketHoldDetailsRequest: GetTicketHoldDetailsRequest!) { getTicket(request: ${'$'}getTicketRequest) { ticket { __typename ...TicketyIncidentWithEngageTargets } code message } getTicketComments(request: ${'$'}getTicketCommentsRequest) { comments { __typename ...CommentFragment } code message nextToken } getTicketEngagements(request: ${'$'}getTicketEngagementsRequest) { engagements { __typename ...TicketyEngagement } code message nextToken } getTicketHoldDetails(request: ${'$'}getTicketHoldDetailsRequest) { holds { arn name state lastTransitionDate type url region } errors { arn code message } hasActiveHolds code message } }  fragment TicketStatus on TicketStatus { value reason }  fragment MessageFragment on Message { content type }  fragment TicketIdentity on TicketIdentity { namespace value }  fragment TicketyIncident on TicketyIncident { ticketId status { __typename ...TicketStatus } severity title description { __typename ...MessageFragment } assignee { __typename ...TicketIdentity } assignedGroup { __typename ...TicketIdentity } requester { __typename ...TicketIdentity } submitter { __typename ...TicketIdentity } createdAt lastUpdatedAt shortId confCallDetails accessLevel }  fragment TicketyIncidentWithEngageTargets on TicketyIncident { __typename ...TicketyIncident potentialEngagementTargets { __typename ...TicketIdentity } }  fragment CommentFragment on TicketComment { ticketId commentId threadName author { __typename ...TicketIdentity } message { __typename ...MessageFragment } createdAt lastUpdatedAt }  fragment TicketyEngagement on TicketEngagement { engagementId { __typename ...TicketIdentity } status engagedEmailAddress engagementMessage lastCheckedInBy { __typename ...TicketIdentity } lastUpdatedAt }"
  }
}
