/*
 * Serializes the variables of each GraphQL query and mutation into the JSON that the Apollo client
 * sends with the operation. Every object pairs one operation type with a toJson that writes each
 * variable as a name followed by its value. The value comes from the input type's generated
 * adapter, wrapped by obj() so that it appears as a nested JSON object. None of these adapters
 * opens or closes the surrounding object, so the caller must call beginObject before toJson and
 * endObject after it. The read direction is never used and throws for every operation.
 */
package com.amazon.sos.adapter

import com.amazon.sos.ActivateDeviceMutation
import com.amazon.sos.CheckInIdentityToTicketMutation
import com.amazon.sos.CreateDeviceMutation
import com.amazon.sos.CreateTicketCommentMutation
import com.amazon.sos.CreateTicketMutation
import com.amazon.sos.DeleteDeviceMutation
import com.amazon.sos.GenerateTicketSynopsisMutation
import com.amazon.sos.GetRisksQuery
import com.amazon.sos.GetSosProfileQuery
import com.amazon.sos.GetTicketCommentsQuery
import com.amazon.sos.GetTicketDetailsQuery
import com.amazon.sos.GetTicketDetailsWithEngageTargetsQuery
import com.amazon.sos.GetTicketHoldDetailsQuery
import com.amazon.sos.GetTicketMetadataQuery
import com.amazon.sos.GetTicketSynopsisQuery
import com.amazon.sos.InitiateEventEngagementMutation
import com.amazon.sos.ListContactsQuery
import com.amazon.sos.PublishTicketSynopsisMutation
import com.amazon.sos.ResetActivationCodeMutation
import com.amazon.sos.UpdateContactMutation
import com.amazon.sos.UpdateDeviceMutation
import com.amazon.sos.UpdatePlanMutation
import com.amazon.sos.UpdateTicketMutation
import com.amazon.sos.type.adapter.ActivateDeviceRequest_InputAdapter
import com.amazon.sos.type.adapter.CheckInIdentityToTicketRequest_InputAdapter
import com.amazon.sos.type.adapter.CreateDeviceRequest_InputAdapter
import com.amazon.sos.type.adapter.CreateTicketCommentRequest_InputAdapter
import com.amazon.sos.type.adapter.CreateTicketRequest_InputAdapter
import com.amazon.sos.type.adapter.DeleteDeviceRequest_InputAdapter
import com.amazon.sos.type.adapter.DeviceRiskRequest_InputAdapter
import com.amazon.sos.type.adapter.GenerateTicketSynopsisRequest_InputAdapter
import com.amazon.sos.type.adapter.GetRisksRequest_InputAdapter
import com.amazon.sos.type.adapter.GetTicketCommentsRequest_InputAdapter
import com.amazon.sos.type.adapter.GetTicketEngagementsRequest_InputAdapter
import com.amazon.sos.type.adapter.GetTicketHoldDetailsRequest_InputAdapter
import com.amazon.sos.type.adapter.GetTicketMetadataRequest_InputAdapter
import com.amazon.sos.type.adapter.GetTicketRequest_InputAdapter
import com.amazon.sos.type.adapter.GetTicketSynopsisRequest_InputAdapter
import com.amazon.sos.type.adapter.InitiateEventEngagementRequest_InputAdapter
import com.amazon.sos.type.adapter.ListContactsRequest_InputAdapter
import com.amazon.sos.type.adapter.PublishTicketSynopsisRequest_InputAdapter
import com.amazon.sos.type.adapter.ResetActivationCodeRequest_InputAdapter
import com.amazon.sos.type.adapter.SosProfileRequest_InputAdapter
import com.amazon.sos.type.adapter.UpdateContactRequest_InputAdapter
import com.amazon.sos.type.adapter.UpdateDeviceRequest_InputAdapter
import com.amazon.sos.type.adapter.UpdatePlanRequest_InputAdapter
import com.amazon.sos.type.adapter.UpdateTicketRequest_InputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/*
 * Variables adapters of the operations: each writes the operation's variables, under the names its
 * document declares, as the "variables" object of the request.
 */
object GetSosProfileQuery_VariablesAdapter : Adapter<GetSosProfileQuery> {
  /**
   * Decoding variables is never needed, so this fails at once with IllegalStateException instead
   * of returning a partly built operation. Every adapter below keeps the same rule, so any path
   * that tries to read an operation back from JSON throws here.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSosProfileQuery =
    throw IllegalStateException("Input type used in output position")

  /**
   * Writes the profile query's only variable as one name/value pair into the variables object the
   * caller already has open. A JsonWriter accepts name() only inside an open object, so calling
   * this outside one fails.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSosProfileQuery) {
    // The key must match the variable name declared in the operation text. Renaming the Kotlin
    // property or the GraphQL variable without changing this string sends a key that the operation
    // does not declare.
    writer.name("request")
    // obj() wraps the field-only input adapter so that beginObject and endObject are written
    // around its fields, giving "request": { ...fields... }. Calling the input adapter without
    // obj() would put bare fields after the name and leave the JSON malformed.
    SosProfileRequest_InputAdapter.obj().toJson(writer, customScalarAdapters, value.request)
  }
}

/**
 * Same single-variable shape as the profile adapter: one "request" key holding the comments
 * request as a nested object.
 */
object GetTicketCommentsQuery_VariablesAdapter : Adapter<GetTicketCommentsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTicketCommentsQuery =
    throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTicketCommentsQuery) {
    writer.name("request")
    GetTicketCommentsRequest_InputAdapter.obj().toJson(writer, customScalarAdapters, value.request)
  }
}

/**
 * Writes three separate variables in one call, each as its own nested object with its own input
 * adapter. JSON object keys are unordered, so reordering these pairs changes nothing the server
 * reads, but dropping one leaves that variable unset.
 */
object GetTicketDetailsQuery_VariablesAdapter : Adapter<GetTicketDetailsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTicketDetailsQuery =
    throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTicketDetailsQuery) {
    writer.name("getTicketRequest")
    GetTicketRequest_InputAdapter.obj().toJson(writer, customScalarAdapters, value.getTicketRequest)
    // This is the same input adapter that GetTicketCommentsQuery uses, so a change to that input
    // type affects both operations.
    writer.name("getTicketCommentsRequest")
    GetTicketCommentsRequest_InputAdapter.obj().toJson(writer, customScalarAdapters, value.getTicketCommentsRequest)
    // Last of the three pairs; once this returns, the caller closes the variables object.
    writer.name("getTicketEngagementsRequest")
    GetTicketEngagementsRequest_InputAdapter.obj().toJson(writer, customScalarAdapters, value.getTicketEngagementsRequest)
  }
}

/**
 * Superset of GetTicketDetailsQuery's variables: the same three pairs in the same order plus a
 * fourth for hold details. A change to the shared three has to be made in both adapters.
 */
object GetTicketDetailsWithEngageTargetsQuery_VariablesAdapter : Adapter<GetTicketDetailsWithEngageTargetsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTicketDetailsWithEngageTargetsQuery =
    throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTicketDetailsWithEngageTargetsQuery) {
    writer.name("getTicketRequest")
    GetTicketRequest_InputAdapter.obj().toJson(writer, customScalarAdapters, value.getTicketRequest)
    writer.name("getTicketCommentsRequest")
    GetTicketCommentsRequest_InputAdapter.obj().toJson(writer, customScalarAdapters, value.getTicketCommentsRequest)
    writer.name("getTicketEngagementsRequest")
    GetTicketEngagementsRequest_InputAdapter.obj().toJson(writer, customScalarAdapters, value.getTicketEngagementsRequest)
    // The extra variable uses the same input adapter as GetTicketHoldDetailsQuery, so the two
    // operations send identical request shapes for it.
    writer.name("getTicketHoldDetailsRequest")
    GetTicketHoldDetailsRequest_InputAdapter.obj().toJson(writer, customScalarAdapters, value.getTicketHoldDetailsRequest)
  }
}

/**
 * Single "request" variable carrying the hold-details request object.
 */
object GetTicketHoldDetailsQuery_VariablesAdapter : Adapter<GetTicketHoldDetailsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTicketHoldDetailsQuery =
    throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTicketHoldDetailsQuery) {
    writer.name("request")
    GetTicketHoldDetailsRequest_InputAdapter.obj().toJson(writer, customScalarAdapters, value.request)
  }
}

/**
 * Single "request" variable carrying the metadata request object.
 */
object GetTicketMetadataQuery_VariablesAdapter : Adapter<GetTicketMetadataQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTicketMetadataQuery =
    throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTicketMetadataQuery) {
    writer.name("request")
    GetTicketMetadataRequest_InputAdapter.obj().toJson(writer, customScalarAdapters, value.request)
  }
}

/**
 * Single "request" variable for the synopsis query. The two synopsis mutations further down each
 * have their own input adapter, so this shape is not shared with them.
 */
object GetTicketSynopsisQuery_VariablesAdapter : Adapter<GetTicketSynopsisQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTicketSynopsisQuery =
    throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTicketSynopsisQuery) {
    writer.name("request")
    GetTicketSynopsisRequest_InputAdapter.obj().toJson(writer, customScalarAdapters, value.request)
  }
}

/**
 * Writes two variables whose keys differ from their input type names: "insightsRequest" holds a
 * GetRisksRequest and "deviceRiskRequest" holds a DeviceRiskRequest.
 */
object GetRisksQuery_VariablesAdapter : Adapter<GetRisksQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRisksQuery =
    throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRisksQuery) {
    // The key is tied to the operation's variable name, not to the input type, so renaming
    // GetRisksRequest leaves this string as it is.
    writer.name("insightsRequest")
    GetRisksRequest_InputAdapter.obj().toJson(writer, customScalarAdapters, value.insightsRequest)
    writer.name("deviceRiskRequest")
    DeviceRiskRequest_InputAdapter.obj().toJson(writer, customScalarAdapters, value.deviceRiskRequest)
  }
}

/**
 * Single "request" variable carrying the contacts list request.
 */
object ListContactsQuery_VariablesAdapter : Adapter<ListContactsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListContactsQuery =
    throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListContactsQuery) {
    writer.name("request")
    ListContactsRequest_InputAdapter.obj().toJson(writer, customScalarAdapters, value.request)
  }
}

/**
 * Mutations are serialized exactly like queries: this one writes its single "request" variable as
 * a nested object.
 */
object ActivateDeviceMutation_VariablesAdapter : Adapter<ActivateDeviceMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivateDeviceMutation =
    throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivateDeviceMutation) {
    writer.name("request")
    ActivateDeviceRequest_InputAdapter.obj().toJson(writer, customScalarAdapters, value.request)
  }
}

/**
 * One "request" key holding the check-in request object; the read side throws like every other
 * adapter here.
 */
object CheckInIdentityToTicketMutation_VariablesAdapter : Adapter<CheckInIdentityToTicketMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckInIdentityToTicketMutation =
    throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheckInIdentityToTicketMutation) {
    writer.name("request")
    CheckInIdentityToTicketRequest_InputAdapter.obj().toJson(writer, customScalarAdapters, value.request)
  }
}

/**
 * One "request" key holding the device creation request object.
 */
object CreateDeviceMutation_VariablesAdapter : Adapter<CreateDeviceMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateDeviceMutation =
    throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateDeviceMutation) {
    writer.name("request")
    CreateDeviceRequest_InputAdapter.obj().toJson(writer, customScalarAdapters, value.request)
  }
}

/**
 * One "request" key holding the comment creation request; the comment list query above uses a
 * different input adapter.
 */
object CreateTicketCommentMutation_VariablesAdapter : Adapter<CreateTicketCommentMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateTicketCommentMutation =
    throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateTicketCommentMutation) {
    writer.name("request")
    CreateTicketCommentRequest_InputAdapter.obj().toJson(writer, customScalarAdapters, value.request)
  }
}

/**
 * One "request" key holding the ticket creation request object.
 */
object CreateTicketMutation_VariablesAdapter : Adapter<CreateTicketMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateTicketMutation =
    throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateTicketMutation) {
    writer.name("request")
    CreateTicketRequest_InputAdapter.obj().toJson(writer, customScalarAdapters, value.request)
  }
}

/**
 * One "request" key holding the device deletion request object.
 */
object DeleteDeviceMutation_VariablesAdapter : Adapter<DeleteDeviceMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteDeviceMutation =
    throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteDeviceMutation) {
    writer.name("request")
    DeleteDeviceRequest_InputAdapter.obj().toJson(writer, customScalarAdapters, value.request)
  }
}

/**
 * One "request" key holding the synopsis generation request, distinct from the query's and the
 * publish mutation's input types.
 */
object GenerateTicketSynopsisMutation_VariablesAdapter : Adapter<GenerateTicketSynopsisMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GenerateTicketSynopsisMutation =
    throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GenerateTicketSynopsisMutation) {
    writer.name("request")
    GenerateTicketSynopsisRequest_InputAdapter.obj().toJson(writer, customScalarAdapters, value.request)
  }
}

/**
 * One "request" key holding the engagement request object.
 */
object InitiateEventEngagementMutation_VariablesAdapter : Adapter<InitiateEventEngagementMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InitiateEventEngagementMutation =
    throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InitiateEventEngagementMutation) {
    writer.name("request")
    InitiateEventEngagementRequest_InputAdapter.obj().toJson(writer, customScalarAdapters, value.request)
  }
}

/**
 * One "request" key holding the synopsis publish request object.
 */
object PublishTicketSynopsisMutation_VariablesAdapter : Adapter<PublishTicketSynopsisMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PublishTicketSynopsisMutation =
    throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PublishTicketSynopsisMutation) {
    writer.name("request")
    PublishTicketSynopsisRequest_InputAdapter.obj().toJson(writer, customScalarAdapters, value.request)
  }
}

/**
 * One "request" key holding the activation code reset request object.
 */
object ResetActivationCodeMutation_VariablesAdapter : Adapter<ResetActivationCodeMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResetActivationCodeMutation =
    throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResetActivationCodeMutation) {
    writer.name("request")
    ResetActivationCodeRequest_InputAdapter.obj().toJson(writer, customScalarAdapters, value.request)
  }
}

/**
 * One "request" key holding the contact update request object.
 */
object UpdateContactMutation_VariablesAdapter : Adapter<UpdateContactMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateContactMutation =
    throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateContactMutation) {
    writer.name("request")
    UpdateContactRequest_InputAdapter.obj().toJson(writer, customScalarAdapters, value.request)
  }
}

/**
 * One "request" key holding the device update request object.
 */
object UpdateDeviceMutation_VariablesAdapter : Adapter<UpdateDeviceMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateDeviceMutation =
    throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateDeviceMutation) {
    writer.name("request")
    UpdateDeviceRequest_InputAdapter.obj().toJson(writer, customScalarAdapters, value.request)
  }
}

/**
 * One "request" key holding the plan update request object.
 */
object UpdatePlanMutation_VariablesAdapter : Adapter<UpdatePlanMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePlanMutation =
    throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdatePlanMutation) {
    writer.name("request")
    UpdatePlanRequest_InputAdapter.obj().toJson(writer, customScalarAdapters, value.request)
  }
}

/**
 * One "request" key holding the ticket update request, the last of the single-variable adapters.
 */
object UpdateTicketMutation_VariablesAdapter : Adapter<UpdateTicketMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateTicketMutation =
    throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateTicketMutation) {
    writer.name("request")
    UpdateTicketRequest_InputAdapter.obj().toJson(writer, customScalarAdapters, value.request)
  }
}
