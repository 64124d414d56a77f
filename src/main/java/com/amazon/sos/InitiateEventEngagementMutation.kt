/*
 * Describes one GraphQL mutation for the Apollo runtime. It holds the request input and supplies
 * the operation text, name and identifier, while generated adapters write variables and parse the
 * reply. The client calls serializeVariables to write the request as the $request variable, sends
 * the document, then reads the response through adapter() into Data, whose nested result carries a
 * nullable code and message.
 */
package com.amazon.sos

import com.amazon.sos.adapter.InitiateEventEngagementMutation_ResponseAdapter
import com.amazon.sos.adapter.InitiateEventEngagementMutation_VariablesAdapter
import com.amazon.sos.selections.InitiateEventEngagementMutationSelections
import com.amazon.sos.type.InitiateEventEngagementRequest
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import java.io.IOException

data class InitiateEventEngagementMutation(
  val request: InitiateEventEngagementRequest,
) : Mutation<InitiateEventEngagementMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * obj() wraps the generated Data adapter so it reads a JSON object, and initiateEventEngagement
   * may come back null.
   */
  override fun adapter(): Adapter<Data> = InitiateEventEngagementMutation_ResponseAdapter.Data.obj()

  /**
   * Describes the expected response as a root "data" field typed by the schema's Mutation type,
   * with the generated selection set beneath it.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = com.amazon.sos.type.Mutation.type
    ).selections(InitiateEventEngagementMutationSelections.__root).build()
  }

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit =
      InitiateEventEngagementMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  data class Data(
    val initiateEventEngagement: InitiateEventEngagement?,
  ) : Mutation.Data

  data class InitiateEventEngagement(
    val code: String?,
    val message: String?,
  )

  companion object {
    const val OPERATION_ID: String =
        "29984f39662491cdfc33d4156cbd8cab5e4205e1c2c9d0f16440de5a7c51b50b"

    const val OPERATION_NAME: String = "InitiateEventEngagement"

    /**
     * The getter rebuilds the string on each access. ${'$'} emits a literal dollar, so $request
     * stays a GraphQL variable and is not treated as a Kotlin template.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation InitiateEventEngagement(${'$'}request: InitiateEventEngagementRequest!) { initiateEventEngagement(request: ${'$'}request) { code message } }"
  }
}
