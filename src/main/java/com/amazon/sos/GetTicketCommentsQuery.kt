/*
 * Defines an Apollo GraphQL query that fetches comments for the ticket described by the required
 * request variable. Apollo calls serializeVariables to write that request through the variables
 * adapter, and parses the JSON reply into Data through the response adapter. rootField ties the
 * response to the root Query type and its generated selections. Each returned comment is held as a
 * typename plus the shared CommentFragment fields.
 */
package com.amazon.sos

import com.amazon.sos.adapter.GetTicketCommentsQuery_ResponseAdapter
import com.amazon.sos.adapter.GetTicketCommentsQuery_VariablesAdapter
import com.amazon.sos.fragment.CommentFragment
import com.amazon.sos.selections.GetTicketCommentsQuerySelections
import com.amazon.sos.type.GetTicketCommentsRequest
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import java.io.IOException

data class GetTicketCommentsQuery(
  public val `request`: GetTicketCommentsRequest,
) : Query<GetTicketCommentsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    // The variables adapter writes this query's request field as the request variable.
    GetTicketCommentsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated Data adapter so it reads the response's data object.
   */
  override fun adapter(): Adapter<Data> = GetTicketCommentsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder("data", com.amazon.sos.type.Query.type)
          .selections(GetTicketCommentsQuerySelections.__root).build()

  /**
   * getTicketComments is nullable, so a reply with a null field still parses.
   */
  data class Data(
    public val getTicketComments: GetTicketComments?,
  ) : Query.Data

  /**
   * Only comments is non-null here, while code, message and nextToken may each be absent.
   */
  data class GetTicketComments(
    public val comments: List<Comment>,
    public val code: String?,
    public val message: String?,
    public val nextToken: String?,
  )

  data class Comment(
    public val __typename: String,
    public val commentFragment: CommentFragment,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "e4dcc4e255af725f2d74b62d102aa3cce16549d0eb7f4ef7c927283b03e0d353"

    /**
     * ${'$'} puts a literal dollar sign into the document text.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query GetTicketComments(${'$'}request: GetTicketCommentsRequest!) { getTicketComments(request: ${'$'}request) { comments { __typename ...CommentFragment } code message nextToken } }  fragment TicketIdentity on TicketIdentity { namespace value }  fragment MessageFragment on Message { content type }  fragment CommentFragment on TicketComment { ticketId commentId threadName author { __typename ...TicketIdentity } message { __typename ...MessageFragment } createdAt lastUpdatedAt }"

    public const val OPERATION_NAME: String = "GetTicketComments"
  }
}
