/*
 * Describes the UpdateTicket GraphQL mutation for an Apollo client, built the same way as
 * UpdatePlanMutation. It wraps an UpdateTicketRequest as the $request variable and reads the reply
 * into Data through the response adapter. The result carries only code and message, with no
 * success flag, and both may be null.
 */
package com.amazon.sos

import com.amazon.sos.adapter.UpdateTicketMutation_ResponseAdapter
import com.amazon.sos.adapter.UpdateTicketMutation_VariablesAdapter
import com.amazon.sos.selections.UpdateTicketMutationSelections
import com.amazon.sos.type.UpdateTicketRequest
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class UpdateTicketMutation(
  public val request: UpdateTicketRequest,
) : Mutation<UpdateTicketMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes the variables by passing this instance, whose only property is request, to the
   * variables adapter.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UpdateTicketMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = UpdateTicketMutation_ResponseAdapter.Data.obj()

  /**
   * Builds the root field for the data key from the schema's Mutation type and the selections in
   * UpdateTicketMutationSelections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data",
      com.amazon.sos.type.Mutation.type).selections(UpdateTicketMutationSelections.__root).build()

  data class Data(
    public val updateTicket: UpdateTicket?,
  ) : Mutation.Data

  /**
   * Both fields are nullable, so a reply that omits or nulls either one still reads into this
   * class.
   */
  data class UpdateTicket(
    public val code: String?,
    public val message: String?,
  )

  public companion object {
    /**
     * Selects code and message, matching the two properties of UpdateTicket.
     */
    public const val OPERATION_DOCUMENT: String =
        "mutation UpdateTicket(\$request: UpdateTicketRequest!) { updateTicket(request: \$request) { code message } }"

    public const val OPERATION_ID: String =
        "1f151a21420ee4e8ae1634e85d780fbc89bdc844f3d01926e80fab8d41fcb01e"

    public const val OPERATION_NAME: String = "UpdateTicket"
  }
}
