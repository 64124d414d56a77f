/*
 * Defines a GraphQL query on Apollo Kotlin's Query interface that sends one
 * GetTicketHoldDetailsRequest variable and reads the reply into immutable data classes. The
 * runtime calls id, document and name to describe the operation, serializeVariables to write the
 * request, and adapter to parse the response JSON into Data. rootField supplies the compiled root
 * selections that match the document's fields.
 */
package com.amazon.sos

import com.amazon.sos.adapter.GetTicketHoldDetailsQuery_ResponseAdapter
import com.amazon.sos.adapter.GetTicketHoldDetailsQuery_VariablesAdapter
import com.amazon.sos.selections.GetTicketHoldDetailsQuerySelections
import com.amazon.sos.type.GetTicketHoldDetailsRequest
import com.amazon.sos.type.HoldState
import com.amazon.sos.type.HoldType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import java.time.Instant

data class GetTicketHoldDetailsQuery(
  val request: GetTicketHoldDetailsRequest,
) : Query<GetTicketHoldDetailsQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  /**
   * Delegates to the generated variables adapter, which writes request as the $request variable.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = GetTicketHoldDetailsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  public override fun adapter(): Adapter<Data> = GetTicketHoldDetailsQuery_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder("data",
      com.amazon.sos.type.Query.type).selections(GetTicketHoldDetailsQuerySelections.__root).build()

  /**
   * getTicketHoldDetails is nullable, so a missing result decodes to null rather than failing.
   */
  data class Data(
    val getTicketHoldDetails: GetTicketHoldDetails?,
  ) : Query.Data

  /**
   * errors, code and message are nullable, so failure details may sit alongside holds;
   * hasActiveHolds is always present.
   */
  data class GetTicketHoldDetails(
    val holds: List<Hold>,
    val errors: List<Error>?,
    val hasActiveHolds: Boolean,
    val code: String?,
    val message: String?,
  )

  data class Error(
    val arn: String,
    val code: String?,
    val message: String?,
  )

  /**
   * type is the only non-null enum here; lastTransitionDate is typed as Instant.
   */
  data class Hold(
    val arn: String,
    val name: String?,
    val state: HoldState?,
    val lastTransitionDate: Instant?,
    val type: HoldType,
    val url: String?,
    val region: String?,
  )

  companion object {
    const val OPERATION_ID: String = "42527f449069cc031dd339c5c5f4f48a8991c9278ab3ba9a3159d92dbfc969a1"

    /**
     * The ${'$'} escapes emit a literal dollar sign, so $request stays a GraphQL variable instead
     * of Kotlin interpolation.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetTicketHoldDetails(${'$'}request: GetTicketHoldDetailsRequest!) { getTicketHoldDetails(request: ${'$'}request) { holds { arn name state lastTransitionDate type url region } errors { arn code message } hasActiveHolds code message } }"

    const val OPERATION_NAME: String = "GetTicketHoldDetails"
  }
}
