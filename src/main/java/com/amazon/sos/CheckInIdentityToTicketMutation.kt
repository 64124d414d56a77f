/*
 * Defines one GraphQL mutation that sends a CheckInIdentityToTicketRequest and reads back an
 * optional code and message. An Apollo client takes an instance and calls serializeVariables to
 * write the variables JSON from it. It then sends either the text from document() or the fixed
 * identifier from id(), and decodes the reply into Data through the adapter from adapter().
 * rootField describes the same reply as a tree of selected fields.
 */
package com.amazon.sos

import com.amazon.sos.adapter.CheckInIdentityToTicketMutation_ResponseAdapter
import com.amazon.sos.adapter.CheckInIdentityToTicketMutation_VariablesAdapter
import com.amazon.sos.selections.CheckInIdentityToTicketMutationSelections
import com.amazon.sos.type.CheckInIdentityToTicketRequest
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class CheckInIdentityToTicketMutation(
  val request: CheckInIdentityToTicketRequest
) : Mutation<CheckInIdentityToTicketMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = CheckInIdentityToTicketMutation_VariablesAdapter.toJson(writer,
      customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = CheckInIdentityToTicketMutation_ResponseAdapter.Data.obj()

  /**
   * Fully qualified because the bare name Mutation here means the imported Apollo interface, not
   * the schema's mutation root type.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.amazon.sos.type.Mutation.type
  )
    .selections(CheckInIdentityToTicketMutationSelections.__root)
    .build()

  /**
   * The result is nullable, so callers must check checkInIdentityToTicket before reading code or
   * message.
   */
  data class Data(
    val checkInIdentityToTicket: CheckInIdentityToTicket?
  ) : Mutation.Data

  data class CheckInIdentityToTicket(
    val code: String?,
    val message: String?
  )

  /**
   * The text uses ${'$'} to put a literal dollar sign into the raw string, since a bare $request
   * would start a Kotlin template; trimMargin then strips the indent and the leading bar.
   */
  companion object {
    const val OPERATION_ID: String =
        "e5e2aca513965082b07ed141ac4f6c5b220d10c68f6ac68ad9548be92b374787"

    /**
     * The minimized GraphQL document being sent to the server to save a few bytes.
     * The un-minimized version is:
     *
     * mutation CheckInIdentityToTicket($request: CheckInIdentityToTicketRequest!) {
     *   checkInIdentityToTicket(request: $request) {
     *     code
     *     message
     *   }
     * }
     */
    val OPERATION_DOCUMENT: String = """
    |mutation CheckInIdentityToTicket(${'$'}request: CheckInIdentityToTicketRequest!) { checkInIdentityToTicket(request: ${'$'}request) { code message } }
    """
    .trimMargin()

    const val OPERATION_NAME: String = "CheckInIdentityToTicket"
  }
}
