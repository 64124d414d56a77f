/*
 * Describes one GraphQL mutation for the Apollo client. It carries the request input and supplies
 * the operation text, name and ID. Writing the variables and parsing the response are left to
 * generated adapters. The client calls serializeVariables to write the request into the JSON body,
 * then uses adapter() to turn the response data into Data, whose resetActivationCode holds code,
 * message and success.
 */
package com.amazon.sos

import com.amazon.sos.adapter.ResetActivationCodeMutation_ResponseAdapter
import com.amazon.sos.adapter.ResetActivationCodeMutation_VariablesAdapter
import com.amazon.sos.selections.ResetActivationCodeMutationSelections
import com.amazon.sos.type.ResetActivationCodeRequest
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class ResetActivationCodeMutation(
  val request: ResetActivationCodeRequest,
) : Mutation<ResetActivationCodeMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes this mutation's request property as the operation's variables, matching the $request
    // argument declared in the document.
    ResetActivationCodeMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = ResetActivationCodeMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
          name = "data",
          type = com.amazon.sos.type.Mutation.type
      ).selections(ResetActivationCodeMutationSelections.__root)
      .build()

  data class ResetActivationCode(
    val code: String,
    val message: String,
    val success: Boolean,
  )

  data class Data(
    val resetActivationCode: ResetActivationCode?,
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "e6c8a03a3aa0b85fddd664140d40a391304039218b1f64b9d611290a2d866479"

    val OPERATION_DOCUMENT: String
      get() = "mutation ResetActivationCode(${'$'}request: ResetActivationCodeRequest!) { resetActivationCode(request: ${'$'}request) { code message success } }"

    const val OPERATION_NAME: String = "ResetActivationCode"
  }
}
