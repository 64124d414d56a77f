/*
 * Defines the CreateTicketComment GraphQL mutation, which posts a CreateTicketCommentRequest and
 * reads back the new comment's id with an optional status code and message. An Apollo client
 * serializes the request through serializeVariables and sends the document or its id under the
 * operation name. It then parses the reply with the response adapter into Data, following the
 * field tree from rootField.
 */
package com.amazon.sos

import com.amazon.sos.adapter.CreateTicketCommentMutation_ResponseAdapter
import com.amazon.sos.adapter.CreateTicketCommentMutation_VariablesAdapter
import com.amazon.sos.selections.CreateTicketCommentMutationSelections
import com.amazon.sos.type.CreateTicketCommentRequest
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Two mutations with equal requests are equal and share a hash code, because equality covers only
 * the request property.
 */
data class CreateTicketCommentMutation(
  val request: CreateTicketCommentRequest
) : Mutation<CreateTicketCommentMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = CreateTicketCommentMutation_VariablesAdapter.toJson(writer,
      customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = CreateTicketCommentMutation_ResponseAdapter.Data.obj()

  /**
   * Names the root data and types it with the schema's Mutation type, written in full to avoid the
   * imported Apollo Mutation.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.amazon.sos.type.Mutation.type
  )
    .selections(CreateTicketCommentMutationSelections.__root)
    .build()

  data class Data(
    val createTicketComment: CreateTicketComment?
  ) : Mutation.Data

  /**
   * commentId is non-null while code and message are nullable, so a returned result always names a
   * comment even when no status text comes back.
   */
  data class CreateTicketComment(
    val commentId: String,
    val code: String?,
    val message: String?
  )

  companion object {
    const val OPERATION_ID: String =
        "fc169bcd84fbbad86be2c74d4af19b4f233b84150d7bdaabc94d301fe888b5fd"

    /**
     * The minimized GraphQL document being sent to the server to save a few bytes.
     * The un-minimized version is:
     *
     * mutation CreateTicketComment($request: CreateTicketCommentRequest!) {
     *   createTicketComment(request: $request) {
     *     commentId
     *     code
     *     message
     *   }
     * }
     */
    val OPERATION_DOCUMENT: String = """
    |mutation CreateTicketComment(${'$'}request: CreateTicketCommentRequest!) { createTicketComment(request: ${'$'}request) { commentId code message } }
    """
    .trimMargin()

    const val OPERATION_NAME: String = "CreateTicketComment"
  }
}
