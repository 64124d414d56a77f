/*
 * Converts engagement results between JSON and the TicketyEngagement classes, with one adapter
 * object per class. The top-level adapter matches keys by their index in RESPONSE_NAMES and hands
 * each one to a field adapter. It builds the result once the loop ends. The two nested adapters
 * read the type name, rewind, and let the ticket identity adapter read the same object. The top
 * level wraps them with obj(true) for that reason.
 */
package com.amazon.sos.fragment

import com.amazon.sos.backend.graphql.adapters.timestampAdapter
import com.amazon.sos.type.EngagementStatus
import com.amazon.sos.type.adapter.EngagementStatus_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.time.Instant

object TicketyEngagementImpl_ResponseAdapter {
  object EngagementId : Adapter<com.amazon.sos.fragment.TicketyEngagement.EngagementId> {
    /**
     * Only the type name is matched here; the object's other keys are read by the ticket identity
     * adapter after the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.amazon.sos.fragment.TicketyEngagement.EngagementId {
      // Stays null if the object has no type name; the !! below then throws instead of building an
      // EngagementId.
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The ticket identity fields are read again from the start of the same object.
      reader.rewind()
      // Runs after the rewind because the loop has already read to the end of the object; the
      // identity fields come from that same object, not a nested one.
      val ticketIdentity = TicketIdentityImpl_ResponseAdapter.TicketIdentity.fromJson(reader,
          customScalarAdapters)

      return com.amazon.sos.fragment.TicketyEngagement.EngagementId(
        __typename = __typename!!,
        ticketIdentity = ticketIdentity
      )
    }

    /**
     * Writes fields only, with no object start or end, so the obj wrapper opens the object and the
     * identity fields land beside __typename.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.amazon.sos.fragment.TicketyEngagement.EngagementId
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      TicketIdentityImpl_ResponseAdapter.TicketIdentity.toJson(writer, customScalarAdapters,
          value.ticketIdentity)
    }
  }

  /**
   * Follows the same reading order as EngagementId: the type name first, then a rewind, then
   * ticket identity from the same object.
   */
  object LastCheckedInBy : Adapter<com.amazon.sos.fragment.TicketyEngagement.LastCheckedInBy> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.amazon.sos.fragment.TicketyEngagement.LastCheckedInBy {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The ticket identity fields are read again from the start of the same object.
      reader.rewind()
      val ticketIdentity = TicketIdentityImpl_ResponseAdapter.TicketIdentity.fromJson(reader,
          customScalarAdapters)

      return com.amazon.sos.fragment.TicketyEngagement.LastCheckedInBy(
        __typename = __typename!!,
        ticketIdentity = ticketIdentity
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.amazon.sos.fragment.TicketyEngagement.LastCheckedInBy
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      TicketIdentityImpl_ResponseAdapter.TicketIdentity.toJson(writer, customScalarAdapters,
          value.ticketIdentity)
    }
  }

  object TicketyEngagement : Adapter<com.amazon.sos.fragment.TicketyEngagement> {
    /**
     * Each name's position is the index selectName returns, so the when branches depend on this
     * order; for example "status" yields 1.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "engagementId", "status", "engagedEmailAddress", "engagementMessage", "lastCheckedInBy",
          "lastUpdatedAt"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.amazon.sos.fragment.TicketyEngagement {
      var engagementId: com.amazon.sos.fragment.TicketyEngagement.EngagementId? = null
      var status: EngagementStatus? = null
      var engagedEmailAddress: String? = null
      var engagementMessage: String? = null
      var lastCheckedInBy: com.amazon.sos.fragment.TicketyEngagement.LastCheckedInBy? = null
      var lastUpdatedAt: Instant? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object, which the rewind inside the EngagementId adapter
          // relies on.
          0 -> engagementId = EngagementId.obj(true).fromJson(reader, customScalarAdapters)
          1 -> status = EngagementStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // A JSON null or a missing key leaves these strings null without error.
          2 -> engagedEmailAddress = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          3 -> engagementMessage = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          // nullable() turns a JSON null into null before the buffered adapter runs, so
          // lastCheckedInBy may be absent.
          4 -> lastCheckedInBy = LastCheckedInBy.obj(true).nullable().fromJson(reader, customScalarAdapters)
          5 -> lastUpdatedAt = timestampAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Required fields use !!, so a response without engagementId, status or lastUpdatedAt throws
      // here instead of giving a partial object.
      return com.amazon.sos.fragment.TicketyEngagement(
        engagementId = engagementId!!,
        status = status!!,
        engagedEmailAddress = engagedEmailAddress,
        engagementMessage = engagementMessage,
        lastCheckedInBy = lastCheckedInBy,
        lastUpdatedAt = lastUpdatedAt!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.amazon.sos.fragment.TicketyEngagement
    ) {
      // Writes every field in RESPONSE_NAMES order, including nulls, with the same wrappers
      // fromJson uses.
      writer.name("engagementId")
      EngagementId.obj(true).toJson(writer, customScalarAdapters, value.engagementId)
      writer.name("status")
      EngagementStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("engagedEmailAddress")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.engagedEmailAddress)
      writer.name("engagementMessage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.engagementMessage)
      writer.name("lastCheckedInBy")
      // A null lastCheckedInBy is written as JSON null, and the buffered adapter is skipped.
      LastCheckedInBy.obj(true).nullable().toJson(writer, customScalarAdapters, value.lastCheckedInBy)
      writer.name("lastUpdatedAt")
      // Never null here, since the data class requires an Instant.
      timestampAdapter.toJson(writer, customScalarAdapters, value.lastUpdatedAt)
    }
  }
}
