/*
 * Describes one GraphQL mutation that sends an ActivateDeviceRequest and reads back a code,
 * message and success flag. Apollo identifies the operation through id, document and name, writes
 * the request with the variables adapter, and parses the reply into Data using the response
 * adapter and the root field.
 */
package com.amazon.sos

import com.amazon.sos.adapter.ActivateDeviceMutation_ResponseAdapter
import com.amazon.sos.adapter.ActivateDeviceMutation_VariablesAdapter
import com.amazon.sos.selections.ActivateDeviceMutationSelections
import com.amazon.sos.type.ActivateDeviceRequest
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class ActivateDeviceMutation(
  public val request: ActivateDeviceRequest,
) : Mutation<ActivateDeviceMutation.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  /**
   * The adapter receives this whole instance, so the request property is what gets written as the
   * variables.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    ActivateDeviceMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> = ActivateDeviceMutation_ResponseAdapter.Data.obj()

  /**
   * The fully qualified name refers to the schema's Mutation type, not the Apollo Mutation
   * interface implemented above.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder("data", com.amazon.sos.type.Mutation.type)
      .selections(ActivateDeviceMutationSelections.__root)
      .build()

  /**
   * activateDevice is nullable, so callers must handle a reply that carries no result.
   */
  data class Data(
    public val activateDevice: ActivateDevice?,
  ) : Mutation.Data

  data class ActivateDevice(
    public val code: String,
    public val message: String,
    public val success: Boolean,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "bfff4dd8816beecfe762e5137ed378a76adcfa9c43de6643e1fbbd8a9a812508"

    /**
     * ${'$'} puts a literal dollar sign into the GraphQL variable name, because a bare $ would
     * start Kotlin string interpolation.
     */
    public val OPERATION_DOCUMENT: String
      get() = "mutation ActivateDevice(${'$'}request: ActivateDeviceRequest!) { activateDevice(request: ${'$'}request) { code message success } }"

    public const val OPERATION_NAME: String = "ActivateDevice"
  }
}
