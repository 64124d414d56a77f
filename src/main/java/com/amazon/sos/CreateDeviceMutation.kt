/*
 * Defines the CreateDevice GraphQL mutation, which carries a CreateDeviceRequest and returns an
 * optional CreateDevice result. A client writes the variables through serializeVariables, sends
 * the document text or its fixed id, and turns the reply into Data through adapter(). rootField
 * gives the selection tree for that reply, with the schema's Mutation type as its root.
 */
package com.amazon.sos

import com.amazon.sos.adapter.CreateDeviceMutation_ResponseAdapter
import com.amazon.sos.adapter.CreateDeviceMutation_VariablesAdapter
import com.amazon.sos.selections.CreateDeviceMutationSelections
import com.amazon.sos.type.CreateDeviceRequest
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class CreateDeviceMutation(
  val request: CreateDeviceRequest
) : Mutation<CreateDeviceMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Hands the whole instance to the variables adapter, so the request value is read from this
   * object at send time.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = CreateDeviceMutation_VariablesAdapter.toJson(writer,
      customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = CreateDeviceMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.amazon.sos.type.Mutation.type
  )
    .selections(CreateDeviceMutationSelections.__root)
    .build()

  /**
   * Data instances compare equal when their createDevice values are equal, since this is a data
   * class; createDevice itself may be null.
   */
  data class Data(
    val createDevice: CreateDevice?
  ) : Mutation.Data

  /**
   * Only arn is nullable, so a built CreateDevice always holds a code, a message and a success
   * flag, but callers must still handle a missing arn.
   */
  data class CreateDevice(
    val arn: String?,
    val code: String,
    val message: String,
    val success: Boolean
  )

  companion object {
    const val OPERATION_ID: String =
        "242c60efb0966ed071c9c066419b1a0f75b1195a5c21eb5b4cbd0a17a4fa2e6a"

    /**
     * The minimized GraphQL document being sent to the server to save a few bytes.
     * The un-minimized version is:
     *
     * mutation CreateDevice($request: CreateDeviceRequest!) {
     *   createDevice(request: $request) {
     *     arn
     *     code
     *     message
     *     success
     *   }
     * }
     */
    val OPERATION_DOCUMENT: String = """
    |mutation CreateDevice(${'$'}request: CreateDeviceRequest!) { createDevice(request: ${'$'}request) { arn code message success } }
    """
    .trimMargin()

    const val OPERATION_NAME: String = "CreateDevice"
  }
}
