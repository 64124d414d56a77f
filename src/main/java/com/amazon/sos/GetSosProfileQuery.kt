/*
 * Describes a GraphQL query for an SOS profile to the Apollo runtime. The query's one
 * SosProfileRequest variable is written to JSON by the variables adapter, and the response is read
 * by the response adapter into the nested Data types. The nested classes mirror the selection set
 * in OPERATION_DOCUMENT, so a field change has to be made in the document, these classes, the
 * adapters and the selections together.
 */
package com.amazon.sos

import com.amazon.sos.adapter.GetSosProfileQuery_ResponseAdapter
import com.amazon.sos.adapter.GetSosProfileQuery_VariablesAdapter
import com.amazon.sos.selections.GetSosProfileQuerySelections
import com.amazon.sos.type.ContactType
import com.amazon.sos.type.SosProfileRequest
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The request value fills the $request variable, which the document declares as non-null with
 * SosProfileRequest!.
 */
data class GetSosProfileQuery(
  val request: SosProfileRequest,
) : Query<GetSosProfileQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetSosProfileQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data adapter so it reads a JSON object.
   */
  override fun adapter(): Adapter<GetSosProfileQuery.Data> = GetSosProfileQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is named "data" and typed as the schema's Query, and it carries
   * GetSosProfileQuerySelections.__root so response fields can be matched to that selection tree.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.amazon.sos.type.Query.type
  ).selections(GetSosProfileQuerySelections.__root).build()

  /**
   * sosProfile is nullable, so a response whose sosProfile is null gives Data(null).
   */
  data class Data(
    val sosProfile: SosProfile?,
  ) : Query.Data

  data class SosProfile(
    val contact: Contact?,
    val devices: List<Device>?,
    val plans: List<Plan>?,
  )

  data class Contact(
    val name: String?,
    val defaultPlanArn: String?,
    val alias: String,
    val type: ContactType,
    val versionNumber: Int,
    val owners: List<Owner>?,
  )

  data class Owner(
    val identifier: String,
    val type: String,
  )

  data class Device(
    val name: String,
    val type: String,
    val versionNumber: Int,
    val arn: String,
    val status: String,
    val deliveryAddress: String,
  )

  data class Plan(
    val name: String,
    val versionNumber: Int,
    val arn: String,
    val stages: List<Stage>,
  )

  /**
   * targets may be null, while Plan.stages may not.
   */
  data class Stage(
    val durationInMin: Int,
    val targets: List<Target>?,
  )

  data class Target(
    val canStopPlan: Boolean,
    val retryIntervalInMin: Int?,
    val type: String,
    val targetInfo: TargetInfo?,
  )

  data class TargetInfo(
    val contactArn: String?,
    val deviceArn: String?,
  )

  companion object {
    const val OPERATION_ID: String = "29d7a85099c9da084694cf351a338968523072716fb91c3e542d55d856517d49"

    const val OPERATION_NAME: String = "GetSosProfile"

    /**
     * ${'$'} puts a literal dollar sign in the string, so $request reaches the server instead of
     * being read as a Kotlin string template.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetSosProfile(${'$'}request: SosProfileRequest!) { sosProfile(request: ${'$'}request) { contact { name defaultPlanArn alias type versionNumber owners { identifier type } } devices { name type versionNumber arn status deliveryAddress } plans { name versionNumber arn stages { durationInMin targets { canStopPlan retryIntervalInMin type targetInfo { contactArn deviceArn } } } } } }"
  }
}
