/*
 * Describes the PublishTicketSynopsis GraphQL mutation for the Apollo Kotlin runtime, with one
 * PublishTicketSynopsisRequest as its only variable. The runtime calls serializeVariables to write
 * that request through the variables adapter and sends the operation identified by id, document
 * and name. It reads the reply through adapter() into Data, whose field may be null, as may code
 * and message inside it. rootField links the selection set to the Mutation root type.
 */
package com.amazon.sos

import com.amazon.sos.adapter.PublishTicketSynopsisMutation_ResponseAdapter
import com.amazon.sos.adapter.PublishTicketSynopsisMutation_VariablesAdapter
import com.amazon.sos.selections.PublishTicketSynopsisMutationSelections
import com.amazon.sos.type.PublishTicketSynopsisRequest
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class PublishTicketSynopsisMutation(
  val request: PublishTicketSynopsisRequest
) : Mutation<PublishTicketSynopsisMutation.Data> {
  /**
   * Returns the stored constant rather than computing one from the document, so editing
   * OPERATION_DOCUMENT leaves this value unchanged.
   */
  override fun id(): String  = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String  = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PublishTicketSynopsisMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data object adapter so that the response JSON object is mapped onto Data.
   */
  override fun adapter(): Adapter<Data> = PublishTicketSynopsisMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField  = CompiledField.Builder( name = "data", type = com.amazon.sos.type.Mutation.type) 
    .selections(selections = PublishTicketSynopsisMutationSelections.__root)
    .build()

  /**
   * publishTicketSynopsis is nullable, so a reply with that field set to null still parses into
   * Data.
   */
  data class Data(
    val publishTicketSynopsis: PublishTicketSynopsis?
  ) : Mutation.Data

  data class PublishTicketSynopsis(
    val code: String?,
    val message: String?
  )

  companion object {
    const val OPERATION_ID: String =
        "f33637f4b4144c39ca2819283bf7c0ccfccebba000fc8be822ce148c565efe00"

    /**
     * The minimized GraphQL document being sent to the server to save a few bytes.
     * The un-minimized version is:
     *
     * mutation PublishTicketSynopsis($request: PublishTicketSynopsisRequest!) {
     *   publishTicketSynopsis(request: $request) {
     *     code
     *     message
     *   }
     * }
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation PublishTicketSynopsis(\$request: PublishTicketSynopsisRequest!) { publishTicketSynopsis(request: \$request) { code message } }"

    /**
     * Same name as the operation declared in OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "PublishTicketSynopsis"
  }
}
