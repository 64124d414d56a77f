/*
 * Wraps the UpdateContact GraphQL mutation as an Apollo Mutation. The UpdateContactRequest is
 * written out as the $request variable, and the fixed document and name are sent with it. The
 * generated response adapter reads the reply into Data. The rootField tree is built from the
 * generated selections under the schema's Mutation type and describes the same code, success and
 * message fields that the document selects.
 */
package com.amazon.sos

import com.amazon.sos.adapter.UpdateContactMutation_ResponseAdapter
import com.amazon.sos.adapter.UpdateContactMutation_VariablesAdapter
import com.amazon.sos.selections.UpdateContactMutationSelections
import com.amazon.sos.type.UpdateContactRequest
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class UpdateContactMutation(
  val request: UpdateContactRequest,
) : Mutation<UpdateContactMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UpdateContactMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = UpdateContactMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
          name = "data",
          type = com.amazon.sos.type.Mutation.type
      ).selections(UpdateContactMutationSelections.__root)
      .build()

  data class UpdateContact(
    val code: String,
    val success: Boolean,
    val message: String,
  )

  data class Data(
    val updateContact: UpdateContact?,
  ) : Mutation.Data

  companion object {
    /**
     * Fixed ID paired with the document below; Apollo can send it in place of the full text when
     * persisted queries are used.
     */
    const val OPERATION_ID: String =
        "4a2eec4a63907b561d94dcf0c5b27ca22beb53210010a47bd974e484d33151ff"

    val OPERATION_DOCUMENT: String
      get() = "mutation UpdateContact(${'$'}request: UpdateContactRequest!) { updateContact(request: ${'$'}request) { code success message } }"

    const val OPERATION_NAME: String = "UpdateContact"
  }
}
