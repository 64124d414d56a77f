/*
 * Describes the UpdatePlan GraphQL mutation for an Apollo client. The request value is sent as the
 * $request variable, together with the fixed document, id and name from the companion object, and
 * the reply is read back into Data by the response adapter. Data.updatePlan is nullable, so a null
 * field in the reply gives no UpdatePlan.
 */
package com.amazon.sos

import com.amazon.sos.adapter.UpdatePlanMutation_ResponseAdapter
import com.amazon.sos.adapter.UpdatePlanMutation_VariablesAdapter
import com.amazon.sos.selections.UpdatePlanMutationSelections
import com.amazon.sos.type.UpdatePlanRequest
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class UpdatePlanMutation(
  public val request: UpdatePlanRequest,
) : Mutation<UpdatePlanMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Delegates to the variables adapter with this instance, so request is the only value it has to
   * write.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UpdatePlanMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = UpdatePlanMutation_ResponseAdapter.Data.obj()

  /**
   * Roots the field tree at the data key, typed as the schema's Mutation, with selections from
   * UpdatePlanMutationSelections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data",
      com.amazon.sos.type.Mutation.type).selections(UpdatePlanMutationSelections.__root).build()

  data class Data(
    public val updatePlan: UpdatePlan?,
  ) : Mutation.Data

  /**
   * All three fields are non-null, unlike UpdateTicket, so code, message and success must each be
   * present.
   */
  data class UpdatePlan(
    public val code: String,
    public val message: String,
    public val success: Boolean,
  )

  public companion object {
    /**
     * Asks for exactly code, message and success, the fields UpdatePlan holds.
     */
    public const val OPERATION_DOCUMENT: String =
        "mutation UpdatePlan(\$request: UpdatePlanRequest!) { updatePlan(request: \$request) { code message success } }"

    public const val OPERATION_ID: String =
        "399c73ba466b3be051c18d03d570a43155b8c191a285f2f6b002e675513b5aef"

    public const val OPERATION_NAME: String = "UpdatePlan"
  }
}
