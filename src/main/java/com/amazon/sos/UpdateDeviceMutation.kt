/*
 * Defines the UpdateDevice GraphQL mutation for Apollo's Kotlin runtime: it sends an
 * UpdateDeviceRequest and reads back an UpdateDevice result of code, message and success. Variable
 * writing, response parsing and the field selections come from generated objects named after this
 * operation. The companion object holds the ID, text and name that id(), document() and name()
 * return.
 */
package com.amazon.sos

import com.amazon.sos.adapter.UpdateDeviceMutation_ResponseAdapter
import com.amazon.sos.adapter.UpdateDeviceMutation_VariablesAdapter
import com.amazon.sos.selections.UpdateDeviceMutationSelections
import com.amazon.sos.type.UpdateDeviceRequest
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class UpdateDeviceMutation(
  val request: UpdateDeviceRequest,
) : Mutation<UpdateDeviceMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UpdateDeviceMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = UpdateDeviceMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
          name = "data",
          type = com.amazon.sos.type.Mutation.type
      ).selections(UpdateDeviceMutationSelections.__root)
      .build()

  data class UpdateDevice(
    val code: String,
    val message: String,
    val success: Boolean,
  )

  data class Data(
    val updateDevice: UpdateDevice?,
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "866ad40d8f2c5e15424ef1553501ff9e10b57ec84522e3a332e8d86a32c272e3"

    val OPERATION_DOCUMENT: String
      get() = "mutation UpdateDevice(${'$'}request: UpdateDeviceRequest!) { updateDevice(request: ${'$'}request) { code message success } }"

    const val OPERATION_NAME: String = "UpdateDevice"
  }
}
