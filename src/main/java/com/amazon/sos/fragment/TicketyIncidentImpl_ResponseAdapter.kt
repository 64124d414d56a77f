/*
 * Converts the TicketyIncident fragment between GraphQL JSON responses and its Kotlin model, using
 * Apollo Kotlin's Adapter interface. When reading, the TicketyIncident adapter walks the incident
 * object's fields and passes each nested object to one of six small adapters. Each of those reads
 * only __typename, rewinds, and then lets a shared fragment adapter (TicketIdentity,
 * MessageFragment or TicketStatus) read the rest of the same object. Because of that rewind, the
 * nested adapters are used through obj(true), which buffers the object first. Writing follows the
 * same path in reverse and puts the wrapper's __typename and the fragment's fields into one flat
 * JSON object.
 */
package com.amazon.sos.fragment

import com.amazon.sos.backend.graphql.adapters.nonEmptyIdAdapter
import com.amazon.sos.backend.graphql.adapters.timestampAdapter
import com.amazon.sos.type.AccessLevel
import com.amazon.sos.type.TicketSeverity
import com.amazon.sos.type.adapter.AccessLevel_ResponseAdapter
import com.amazon.sos.type.adapter.TicketSeverity_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.time.Instant

/**
 * The suppressed warnings cover the double-underscore local names such as __typename and the
 * explicitly typed locals used in every adapter below.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RedundantExplicitType", "LocalVariableType")
/**
 * Holds no mutable state: each nested adapter is an object whose only property is a constant list
 * of response names.
 */
object TicketyIncidentImpl_ResponseAdapter {
  /**
   * @see com.amazon.sos.fragment.TicketyIncident.AssignedGroup
   */
  object AssignedGroup : Adapter<com.amazon.sos.fragment.TicketyIncident.AssignedGroup> {
    /**
     * selectName returns a name's index in this list, so 0 means __typename here; any other result
     * ends the read loop below.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.amazon.sos.fragment.TicketyIncident.AssignedGroup {
      // Stays null until __typename is read; the !! in the constructor call then throws
      // NullPointerException if the object had no such key.
      var __typename: String? = null
      // Reads names until selectName returns something other than 0. For
      // {"__typename":"Group","id":"g1"} this keeps "Group" and leaves the remaining fields for
      // the fragment adapter after the rewind.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Moves the reader back to the start of this object so TicketIdentity can read its own
      // fields from it. This needs a rewindable reader, which the obj(true) wrapping in
      // TicketyIncident.fromJson supplies.
      reader.rewind()
      // TicketIdentity reads the same object from its start, so its result comes from the very
      // fields the loop above passed over.
      val ticketIdentity = TicketIdentityImpl_ResponseAdapter.TicketIdentity.fromJson(reader,
          customScalarAdapters)

      return com.amazon.sos.fragment.TicketyIncident.AssignedGroup(
        __typename = __typename!!,
        ticketIdentity = ticketIdentity
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.amazon.sos.fragment.TicketyIncident.AssignedGroup,
    ) {
      // No beginObject here, because the enclosing obj wrapper opens and closes the object;
      // __typename and the identity fields therefore share one JSON object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // TicketIdentity writes its names into the object that is still open, directly after
      // __typename.
      TicketIdentityImpl_ResponseAdapter.TicketIdentity.toJson(writer, customScalarAdapters,
          value.ticketIdentity)
    }
  }

  /**
   * @see com.amazon.sos.fragment.TicketyIncident.Assignee
   */
  object Assignee : Adapter<com.amazon.sos.fragment.TicketyIncident.Assignee> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.amazon.sos.fragment.TicketyIncident.Assignee {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Same rewind-then-delegate step as AssignedGroup: the identity fields are taken from the
      // object already scanned for __typename.
      reader.rewind()
      val ticketIdentity = TicketIdentityImpl_ResponseAdapter.TicketIdentity.fromJson(reader,
          customScalarAdapters)

      // Both values come from one JSON object, so a missing __typename throws here even when the
      // identity fields parsed without error.
      return com.amazon.sos.fragment.TicketyIncident.Assignee(
        __typename = __typename!!,
        ticketIdentity = ticketIdentity
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.amazon.sos.fragment.TicketyIncident.Assignee,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TicketIdentityImpl_ResponseAdapter.TicketIdentity.toJson(writer, customScalarAdapters,
          value.ticketIdentity)
    }
  }

  /**
   * @see com.amazon.sos.fragment.TicketyIncident.Description
   */
  object Description : Adapter<com.amazon.sos.fragment.TicketyIncident.Description> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.amazon.sos.fragment.TicketyIncident.Description {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // MessageFragment re-reads this object from its start; without the rewind it would begin
      // after the names the loop already consumed.
      reader.rewind()
      val messageFragment = MessageFragmentImpl_ResponseAdapter.MessageFragment.fromJson(reader,
          customScalarAdapters)

      return com.amazon.sos.fragment.TicketyIncident.Description(
        __typename = __typename!!,
        messageFragment = messageFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.amazon.sos.fragment.TicketyIncident.Description,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The message fields follow __typename in the same object, mirroring how fromJson reads both
      // parts from one object.
      MessageFragmentImpl_ResponseAdapter.MessageFragment.toJson(writer, customScalarAdapters,
          value.messageFragment)
    }
  }

  /**
   * @see com.amazon.sos.fragment.TicketyIncident.Requester
   */
  object Requester : Adapter<com.amazon.sos.fragment.TicketyIncident.Requester> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.amazon.sos.fragment.TicketyIncident.Requester {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Same pattern as Assignee: scan for __typename, rewind, then let TicketIdentity read the
      // object again.
      reader.rewind()
      val ticketIdentity = TicketIdentityImpl_ResponseAdapter.TicketIdentity.fromJson(reader,
          customScalarAdapters)

      return com.amazon.sos.fragment.TicketyIncident.Requester(
        __typename = __typename!!,
        ticketIdentity = ticketIdentity
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.amazon.sos.fragment.TicketyIncident.Requester,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TicketIdentityImpl_ResponseAdapter.TicketIdentity.toJson(writer, customScalarAdapters,
          value.ticketIdentity)
    }
  }

  /**
   * @see com.amazon.sos.fragment.TicketyIncident.Status
   */
  object Status : Adapter<com.amazon.sos.fragment.TicketyIncident.Status> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.amazon.sos.fragment.TicketyIncident.Status {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The status object is read twice: once above for __typename, and again here from its start
      // by TicketStatus.
      reader.rewind()
      val ticketStatus = TicketStatusImpl_ResponseAdapter.TicketStatus.fromJson(reader,
          customScalarAdapters)

      // Unlike the fields of the incident itself, __typename is not nullable here, so a status
      // object that lacks it fails the whole parse.
      return com.amazon.sos.fragment.TicketyIncident.Status(
        __typename = __typename!!,
        ticketStatus = ticketStatus
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.amazon.sos.fragment.TicketyIncident.Status,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TicketStatusImpl_ResponseAdapter.TicketStatus.toJson(writer, customScalarAdapters,
          value.ticketStatus)
    }
  }

  /**
   * @see com.amazon.sos.fragment.TicketyIncident.Submitter
   */
  object Submitter : Adapter<com.amazon.sos.fragment.TicketyIncident.Submitter> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.amazon.sos.fragment.TicketyIncident.Submitter {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The submitter uses the same identity fragment as assignee and requester; only the
      // resulting model type differs.
      reader.rewind()
      val ticketIdentity = TicketIdentityImpl_ResponseAdapter.TicketIdentity.fromJson(reader,
          customScalarAdapters)

      return com.amazon.sos.fragment.TicketyIncident.Submitter(
        __typename = __typename!!,
        ticketIdentity = ticketIdentity
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.amazon.sos.fragment.TicketyIncident.Submitter,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TicketIdentityImpl_ResponseAdapter.TicketIdentity.toJson(writer, customScalarAdapters,
          value.ticketIdentity)
    }
  }

  /**
   * @see com.amazon.sos.fragment.TicketyIncident
   */
  object TicketyIncident : Adapter<com.amazon.sos.fragment.TicketyIncident> {
    /**
     * Each name's position is the index selectName returns, and the when branches below depend on
     * it: "ticketId" is 0 and "accessLevel" is 13. Adding or reordering a name means renumbering
     * those branches to match.
     */
    val RESPONSE_NAMES: List<String> = listOf(
          "ticketId",
          "status",
          "severity",
          "title",
          "description",
          "assignee",
          "assignedGroup",
          "requester",
          "submitter",
          "createdAt",
          "lastUpdatedAt",
          "shortId",
          "confCallDetails",
          "accessLevel"
        )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.amazon.sos.fragment.TicketyIncident {
      // Only ticketId is required. The other thirteen locals stay null when their key is absent or
      // holds JSON null, and both cases reach the model as null.
      var ticketId: String? = null
      var status: com.amazon.sos.fragment.TicketyIncident.Status? = null
      var severity: TicketSeverity? = null
      var title: String? = null
      var description: com.amazon.sos.fragment.TicketyIncident.Description? = null
      var assignee: com.amazon.sos.fragment.TicketyIncident.Assignee? = null
      var assignedGroup: com.amazon.sos.fragment.TicketyIncident.AssignedGroup? = null
      var requester: com.amazon.sos.fragment.TicketyIncident.Requester? = null
      var submitter: com.amazon.sos.fragment.TicketyIncident.Submitter? = null
      var createdAt: Instant? = null
      var lastUpdatedAt: Instant? = null
      var shortId: String? = null
      var confCallDetails: String? = null
      var accessLevel: AccessLevel? = null
      // Keys may arrive in any order, and a repeated key overwrites the earlier value. For
      // example, {"ticketId":"T-1","title":"Outage","severity":null} fills index 0 and index 3,
      // sets severity to null, and leaves every other field null.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ticketId = nonEmptyIdAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the status object so Status.fromJson can rewind within it, and
          // nullable() returns null for a JSON null before the object adapter runs.
          1 -> status = Status.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // Severity is decoded by the generated TicketSeverity enum adapter; nullable() lets a
          // JSON null pass through as null.
          2 -> severity = TicketSeverity_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          3 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> description = Description.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          5 -> assignee = Assignee.obj(true).nullable().fromJson(reader, customScalarAdapters)
          6 -> assignedGroup = AssignedGroup.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          7 -> requester = Requester.obj(true).nullable().fromJson(reader, customScalarAdapters)
          8 -> submitter = Submitter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // timestampAdapter turns the value into a java.time.Instant; nullable() lets a JSON null
          // through as null, and lastUpdatedAt below is read the same way.
          9 -> createdAt = timestampAdapter.nullable().fromJson(reader, customScalarAdapters)
          10 -> lastUpdatedAt = timestampAdapter.nullable().fromJson(reader, customScalarAdapters)
          11 -> shortId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> confCallDetails = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          13 -> accessLevel = AccessLevel_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // ticketId!! throws NullPointerException when the response had no ticketId key. No other
      // field is checked, so the rest may be null.
      return com.amazon.sos.fragment.TicketyIncident(
        ticketId = ticketId!!,
        status = status,
        severity = severity,
        title = title,
        description = description,
        assignee = assignee,
        assignedGroup = assignedGroup,
        requester = requester,
        submitter = submitter,
        createdAt = createdAt,
        lastUpdatedAt = lastUpdatedAt,
        shortId = shortId,
        confCallDetails = confCallDetails,
        accessLevel = accessLevel
      )
    }

    /**
     * Writes all fourteen names in RESPONSE_NAMES order and writes JSON null for null properties,
     * so every key is present in the output. The caller opens and closes the surrounding object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.amazon.sos.fragment.TicketyIncident,
    ) {
      writer.name("ticketId")
      nonEmptyIdAdapter.toJson(writer, customScalarAdapters, value.ticketId)
      writer.name("status")
      // Uses the same obj(true).nullable() chain as reading: a null status writes null, and a
      // non-null one becomes its own object holding __typename and the TicketStatus fields.
      Status.obj(true).nullable().toJson(writer, customScalarAdapters, value.status)
      writer.name("severity")
      TicketSeverity_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.severity)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("description")
      Description.obj(true).nullable().toJson(writer, customScalarAdapters, value.description)
      writer.name("assignee")
      Assignee.obj(true).nullable().toJson(writer, customScalarAdapters, value.assignee)
      writer.name("assignedGroup")
      AssignedGroup.obj(true).nullable().toJson(writer, customScalarAdapters, value.assignedGroup)
      writer.name("requester")
      Requester.obj(true).nullable().toJson(writer, customScalarAdapters, value.requester)
      writer.name("submitter")
      Submitter.obj(true).nullable().toJson(writer, customScalarAdapters, value.submitter)
      writer.name("createdAt")
      // Timestamps go back through the same custom scalar adapter used to read them, so output and
      // input use one format.
      timestampAdapter.nullable().toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("lastUpdatedAt")
      timestampAdapter.nullable().toJson(writer, customScalarAdapters, value.lastUpdatedAt)
      writer.name("shortId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortId)
      writer.name("confCallDetails")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.confCallDetails)
      writer.name("accessLevel")
      // accessLevel is the last key written, matching its index 13 in RESPONSE_NAMES, so the
      // output keeps the same key order as the name list.
      AccessLevel_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.accessLevel)
    }
  }
}
