/*
 * Writes each request object that the operations send as JSON name/value pairs, with one singleton
 * Adapter per input type. Every toJson writes its fields in a fixed order, calling writer.name and
 * then that field's adapter, and never opens or closes an object itself, so whoever calls a
 * top-level adapter must already have begun a JSON object. Nested input objects go through obj(),
 * which adds their braces, and lists go through list(). Enum fields reuse the matching
 * _ResponseAdapter, whose toJson writes the constant's rawValue, so inputs and responses share one
 * text form. Every fromJson throws, because these types are only ever written.
 */
package com.amazon.sos.type.adapter

import com.amazon.sos.backend.graphql.adapters.arnAdapter
import com.amazon.sos.backend.graphql.adapters.nonEmptyIdAdapter
import com.amazon.sos.type.AcceptPageContext
import com.amazon.sos.type.ActivateDeviceRequest
import com.amazon.sos.type.CheckInIdentityToTicketRequest
import com.amazon.sos.type.CreateDeviceRequest
import com.amazon.sos.type.CreateTicketCommentRequest
import com.amazon.sos.type.DeleteDeviceRequest
import com.amazon.sos.type.DeviceRiskRequest
import com.amazon.sos.type.GenerateTicketSynopsisRequest
import com.amazon.sos.type.GetRisksRequest
import com.amazon.sos.type.GetTicketHoldDetailsRequest
import com.amazon.sos.type.GetTicketMetadataRequest
import com.amazon.sos.type.GetTicketRequest
import com.amazon.sos.type.GetTicketSynopsisRequest
import com.amazon.sos.type.MessageInput
import com.amazon.sos.type.PublishTicketSynopsisRequest
import com.amazon.sos.type.ResetActivationCodeRequest
import com.amazon.sos.type.SosProfileRequest
import com.amazon.sos.type.TicketIdentityInput
import com.amazon.sos.type.TicketUpdate
import com.amazon.sos.type.UpdateContactRequest
import com.amazon.sos.type.UpdateDeviceRequest
import com.amazon.sos.type.UpdatePlanRequest
import com.amazon.sos.type.UpdateTicketRequest
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/*
 * Input adapters of the request types that the operations send. Input types are only written:
 * required fields always, optional ones only when present.
 */
object SosProfileRequest_InputAdapter : Adapter<SosProfileRequest> {
  /**
   * This always throws IllegalStateException, as does every other fromJson in this file, because
   * reading an input type from a response is treated as an error.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SosProfileRequest =
    throw IllegalStateException("Input type used in output position")

  /**
   * This writes only the single key contactArn, so the request becomes {"contactArn": "..."} once
   * the caller's braces are around it.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SosProfileRequest) {
    writer.name("contactArn")
    StringAdapter.toJson(writer, customScalarAdapters, value.contactArn)
  }
}

object ActivateDeviceRequest_InputAdapter : Adapter<ActivateDeviceRequest> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivateDeviceRequest =
    throw IllegalStateException("Input type used in output position")

  /**
   * Both keys are always written, arn first and then activationCode. A field left out of this
   * method would not be sent at all.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivateDeviceRequest) {
    writer.name("arn")
    StringAdapter.toJson(writer, customScalarAdapters, value.arn)
    writer.name("activationCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.activationCode)
  }
}

object CheckInIdentityToTicketRequest_InputAdapter : Adapter<CheckInIdentityToTicketRequest> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckInIdentityToTicketRequest =
    throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheckInIdentityToTicketRequest) {
    writer.name("ticketId")
    // ticketId goes through nonEmptyIdAdapter rather than StringAdapter, as it does in every
    // ticket request in this file.
    nonEmptyIdAdapter.toJson(writer, customScalarAdapters, value.ticketId)
    writer.name("identity")
    // obj() wraps the identity in its own braces, giving "identity": {"namespace": ..., "value":
    // ...}. Without it, the two identity keys would land directly beside ticketId.
    TicketIdentityInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.identity)
  }
}

object TicketIdentityInput_InputAdapter : Adapter<TicketIdentityInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketIdentityInput =
    throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketIdentityInput) {
    writer.name("namespace")
    // The namespace enum is written through the response adapter's toJson, so it goes out as its
    // rawValue.
    TicketIdentityNamespace_ResponseAdapter.toJson(writer, customScalarAdapters, value.namespace)
    writer.name("value")
    StringAdapter.toJson(writer, customScalarAdapters, value.`value`)
  }
}

object CreateDeviceRequest_InputAdapter : Adapter<CreateDeviceRequest> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateDeviceRequest =
    throw IllegalStateException("Input type used in output position")

  /**
   * All four keys are written unconditionally: contactArn, type as the DeviceType rawValue,
   * deliveryAddress and name.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateDeviceRequest) {
    writer.name("contactArn")
    StringAdapter.toJson(writer, customScalarAdapters, value.contactArn)
    writer.name("type")
    DeviceType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
    writer.name("deliveryAddress")
    StringAdapter.toJson(writer, customScalarAdapters, value.deliveryAddress)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}

object CreateTicketCommentRequest_InputAdapter : Adapter<CreateTicketCommentRequest> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateTicketCommentRequest =
    throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateTicketCommentRequest) {
    writer.name("ticketId")
    nonEmptyIdAdapter.toJson(writer, customScalarAdapters, value.ticketId)
    writer.name("threadName")
    // threadName is an enum, written as the rawValue of the ThreadName constant.
    ThreadName_ResponseAdapter.toJson(writer, customScalarAdapters, value.threadName)
    writer.name("message")
    // The message is nested through obj(), so content and type sit in their own object under
    // "message" rather than beside ticketId.
    MessageInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.message)
  }
}

object MessageInput_InputAdapter : Adapter<MessageInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageInput =
    throw IllegalStateException("Input type used in output position")

  /**
   * This is reached here only through CreateTicketCommentRequest. It writes content as a string
   * and type as the ContentType rawValue, and leaves the braces to the obj() wrapper.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MessageInput) {
    writer.name("content")
    StringAdapter.toJson(writer, customScalarAdapters, value.content)
    writer.name("type")
    ContentType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
  }
}

object DeleteDeviceRequest_InputAdapter : Adapter<DeleteDeviceRequest> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteDeviceRequest =
    throw IllegalStateException("Input type used in output position")

  /**
   * This sends only the device arn, written as a plain string.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteDeviceRequest) {
    writer.name("arn")
    StringAdapter.toJson(writer, customScalarAdapters, value.arn)
  }
}

object GenerateTicketSynopsisRequest_InputAdapter : Adapter<GenerateTicketSynopsisRequest> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GenerateTicketSynopsisRequest =
    throw IllegalStateException("Input type used in output position")

  /**
   * Only ticketId is sent, through nonEmptyIdAdapter.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GenerateTicketSynopsisRequest) {
    writer.name("ticketId")
    nonEmptyIdAdapter.toJson(writer, customScalarAdapters, value.ticketId)
  }
}

object GetRisksRequest_InputAdapter : Adapter<GetRisksRequest> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRisksRequest =
    throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRisksRequest) {
    writer.name("arn")
    // Both ARNs here go through arnAdapter, unlike the other arn fields in this file, which use
    // StringAdapter.
    arnAdapter.toJson(writer, customScalarAdapters, value.arn)
    writer.name("currentDeviceArn")
    arnAdapter.toJson(writer, customScalarAdapters, value.currentDeviceArn)
  }
}

object DeviceRiskRequest_InputAdapter : Adapter<DeviceRiskRequest> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeviceRiskRequest =
    throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeviceRiskRequest) {
    writer.name("manufacturer")
    StringAdapter.toJson(writer, customScalarAdapters, value.manufacturer)
    writer.name("osVersion")
    // IntAdapter writes osVersion as a JSON number, for example 33 rather than "33".
    IntAdapter.toJson(writer, customScalarAdapters, value.osVersion)
  }
}

object GetTicketRequest_InputAdapter : Adapter<GetTicketRequest> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTicketRequest =
    throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTicketRequest) {
    writer.name("ticketId")
    // This has the same one-key shape as the other ticketId-only requests: {"ticketId": ...}.
    nonEmptyIdAdapter.toJson(writer, customScalarAdapters, value.ticketId)
  }
}

object GetTicketHoldDetailsRequest_InputAdapter : Adapter<GetTicketHoldDetailsRequest> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTicketHoldDetailsRequest =
    throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTicketHoldDetailsRequest) {
    writer.name("ticketId")
    // The hold-details request carries nothing but the ticket id.
    nonEmptyIdAdapter.toJson(writer, customScalarAdapters, value.ticketId)
  }
}

object GetTicketMetadataRequest_InputAdapter : Adapter<GetTicketMetadataRequest> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTicketMetadataRequest =
    throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTicketMetadataRequest) {
    writer.name("ticketId")
    // The metadata request carries nothing but the ticket id.
    nonEmptyIdAdapter.toJson(writer, customScalarAdapters, value.ticketId)
  }
}

object GetTicketSynopsisRequest_InputAdapter : Adapter<GetTicketSynopsisRequest> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTicketSynopsisRequest =
    throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTicketSynopsisRequest) {
    writer.name("ticketId")
    // The synopsis lookup carries nothing but the ticket id, just like
    // GenerateTicketSynopsisRequest.
    nonEmptyIdAdapter.toJson(writer, customScalarAdapters, value.ticketId)
  }
}

object AcceptPageContext_InputAdapter : Adapter<AcceptPageContext> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AcceptPageContext =
    throw IllegalStateException("Input type used in output position")

  /**
   * Four required strings are written in the order ackCode, engagementArn, pageArn, deviceArn. The
   * ARNs here go through StringAdapter, not arnAdapter.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AcceptPageContext) {
    writer.name("ackCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.ackCode)
    writer.name("engagementArn")
    StringAdapter.toJson(writer, customScalarAdapters, value.engagementArn)
    writer.name("pageArn")
    StringAdapter.toJson(writer, customScalarAdapters, value.pageArn)
    writer.name("deviceArn")
    StringAdapter.toJson(writer, customScalarAdapters, value.deviceArn)
  }
}

object PublishTicketSynopsisRequest_InputAdapter : Adapter<PublishTicketSynopsisRequest> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PublishTicketSynopsisRequest =
    throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PublishTicketSynopsisRequest) {
    writer.name("ticketId")
    nonEmptyIdAdapter.toJson(writer, customScalarAdapters, value.ticketId)
    // The key is written only for Optional.Present. When the value is Absent nothing is emitted,
    // so the JSON has no content key at all rather than a null, and writer.name is never left
    // without a value.
    if (value.content is Optional.Present) {
      writer.name("content")
      // present() unwraps the Optional and passes the inner value to StringAdapter. It is called
      // only after the Present check above.
      StringAdapter.present().toJson(writer, customScalarAdapters, value.content)
    }
  }
}

object ResetActivationCodeRequest_InputAdapter : Adapter<ResetActivationCodeRequest> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResetActivationCodeRequest =
    throw IllegalStateException("Input type used in output position")

  /**
   * This sends just the arn, the same shape as DeleteDeviceRequest.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResetActivationCodeRequest) {
    writer.name("arn")
    StringAdapter.toJson(writer, customScalarAdapters, value.arn)
  }
}

object UpdateContactRequest_InputAdapter : Adapter<UpdateContactRequest> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateContactRequest =
    throw IllegalStateException("Input type used in output position")

  /**
   * None of the four fields is skipped, so every update carries arn, defaultPlanArn, name and type
   * together.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateContactRequest) {
    writer.name("arn")
    StringAdapter.toJson(writer, customScalarAdapters, value.arn)
    writer.name("defaultPlanArn")
    StringAdapter.toJson(writer, customScalarAdapters, value.defaultPlanArn)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("type")
    ContactType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
  }
}

object UpdateDeviceRequest_InputAdapter : Adapter<UpdateDeviceRequest> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateDeviceRequest =
    throw IllegalStateException("Input type used in output position")

  /**
   * This matches CreateDeviceRequest key for key and in the same order, except that arn takes the
   * place of contactArn.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateDeviceRequest) {
    writer.name("arn")
    StringAdapter.toJson(writer, customScalarAdapters, value.arn)
    writer.name("type")
    DeviceType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
    writer.name("deliveryAddress")
    StringAdapter.toJson(writer, customScalarAdapters, value.deliveryAddress)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}

object UpdatePlanRequest_InputAdapter : Adapter<UpdatePlanRequest> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePlanRequest =
    throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdatePlanRequest) {
    writer.name("arn")
    StringAdapter.toJson(writer, customScalarAdapters, value.arn)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("stages")
    // stages is written with StringAdapter, so it goes out as one JSON string, not an array.
    StringAdapter.toJson(writer, customScalarAdapters, value.stages)
  }
}

object UpdateTicketRequest_InputAdapter : Adapter<UpdateTicketRequest> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateTicketRequest =
    throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateTicketRequest) {
    writer.name("ticketId")
    nonEmptyIdAdapter.toJson(writer, customScalarAdapters, value.ticketId)
    writer.name("updates")
    // obj().list() writes an array whose elements are each their own object. For example, two
    // updates give "updates": [{"key": ..., "val": "a"}, {"key": ..., "val": "b"}], and an empty
    // list gives [].
    TicketUpdate_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.updates)
  }
}

object TicketUpdate_InputAdapter : Adapter<TicketUpdate> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketUpdate =
    throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketUpdate) {
    writer.name("key")
    // key is a TicketUpdateKey enum, written as its rawValue.
    TicketUpdateKey_ResponseAdapter.toJson(writer, customScalarAdapters, value.key)
    writer.name("val")
    // The backticks are required because val is a Kotlin keyword; the JSON key is still "val".
    StringAdapter.toJson(writer, customScalarAdapters, value.`val`)
  }
}
