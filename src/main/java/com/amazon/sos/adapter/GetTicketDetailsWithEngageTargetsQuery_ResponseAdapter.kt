/*
 * Converts the JSON response of the ticket-details query into its Kotlin result types and back
 * again. Data is the entry point: its fromJson reads four top-level results and hands each nested
 * object to the adapter named for it, down to Comment, Engagement and Ticket. Those three read
 * __typename, rewind the reader, and let a fragment adapter from another package read the same
 * object a second time. Every fromJson gathers fields into local nullable variables inside a loop
 * keyed by each name's index in RESPONSE_NAMES, then builds the value and asserts required fields
 * with !!. Every toJson writes the fields back in RESPONSE_NAMES order.
 */
package com.amazon.sos.adapter

import com.amazon.sos.GetTicketDetailsWithEngageTargetsQuery
import com.amazon.sos.backend.graphql.adapters.timestampAdapter
import com.amazon.sos.fragment.CommentFragmentImpl_ResponseAdapter
import com.amazon.sos.fragment.TicketyEngagementImpl_ResponseAdapter
import com.amazon.sos.fragment.TicketyIncidentWithEngageTargetsImpl_ResponseAdapter
import com.amazon.sos.type.HoldState
import com.amazon.sos.type.HoldType
import com.amazon.sos.type.adapter.HoldState_ResponseAdapter
import com.amazon.sos.type.adapter.HoldType_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import java.time.Instant

/**
 * Holds one adapter object per selection in the query; each keeps no state beyond its
 * RESPONSE_NAMES list, so the same object serves every parse.
 */
object GetTicketDetailsWithEngageTargetsQuery_ResponseAdapter {

  object Comment : Adapter<GetTicketDetailsWithEngageTargetsQuery.Comment> {
    /**
     * Reads in two passes: the first keeps only __typename, and the second hands the whole object
     * to the comment fragment adapter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTicketDetailsWithEngageTargetsQuery.Comment {
      var __typename: String? = null
      while (true) {
        // Index 0 is __typename; the loop stops on any other result of selectName.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Moves the reader back to the start of this object so the fragment adapter sees every key,
      // including those the first pass did not read. This needs a reader that can go back, which
      // is why GetTicketComments wraps Comment with obj(true).
      reader.rewind()
      val commentFragment = CommentFragmentImpl_ResponseAdapter.CommentFragment.fromJson(reader, customScalarAdapters)

      // __typename!! throws a NullPointerException when the object had no __typename key, and the
      // exception leaves this call without building a Comment.
      return GetTicketDetailsWithEngageTargetsQuery.Comment(
        __typename = __typename!!,
        commentFragment = commentFragment
      )
    }

    /**
     * Writes __typename, then lets the fragment adapter write its own fields into the same JSON
     * object; the surrounding braces come from the obj wrapper that calls this method.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTicketDetailsWithEngageTargetsQuery.Comment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CommentFragmentImpl_ResponseAdapter.CommentFragment.toJson(writer, customScalarAdapters, value.commentFragment)
    }

    /**
     * The position of each name is the number the when above matches, so a name and its branch
     * must move together.
     */
    val RESPONSE_NAMES = listOf(
      "__typename"
    )
  }

  object Data : Adapter<GetTicketDetailsWithEngageTargetsQuery.Data> {
    /**
     * Each top-level result is read through nullable(), so a JSON null leaves its field null. A
     * key that never appears also leaves it null, because every variable starts as null. If a key
     * appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTicketDetailsWithEngageTargetsQuery.Data {
      var getTicket: GetTicketDetailsWithEngageTargetsQuery.GetTicket? = null
      var getTicketComments: GetTicketDetailsWithEngageTargetsQuery.GetTicketComments? = null
      var getTicketEngagements: GetTicketDetailsWithEngageTargetsQuery.GetTicketEngagements? = null
      var getTicketHoldDetails: GetTicketDetailsWithEngageTargetsQuery.GetTicketHoldDetails? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> getTicket = GetTicket.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> getTicketComments = GetTicketComments.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> getTicketEngagements = GetTicketEngagements.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> getTicketHoldDetails = GetTicketHoldDetails.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Data uses no !!, so it accepts a response in which any or all of the four results are
      // missing.
      return GetTicketDetailsWithEngageTargetsQuery.Data(
        getTicket = getTicket,
        getTicketComments = getTicketComments,
        getTicketEngagements = getTicketEngagements,
        getTicketHoldDetails = getTicketHoldDetails
      )
    }

    /**
     * All four names are written even when a value is null; nullable() then writes a JSON null
     * rather than dropping the key.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTicketDetailsWithEngageTargetsQuery.Data) {
      writer.name("getTicket")
      GetTicket.obj().nullable().toJson(writer, customScalarAdapters, value.getTicket)
      writer.name("getTicketComments")
      GetTicketComments.obj().nullable().toJson(writer, customScalarAdapters, value.getTicketComments)
      writer.name("getTicketEngagements")
      GetTicketEngagements.obj().nullable().toJson(writer, customScalarAdapters, value.getTicketEngagements)
      writer.name("getTicketHoldDetails")
      GetTicketHoldDetails.obj().nullable().toJson(writer, customScalarAdapters, value.getTicketHoldDetails)
    }

    /**
     * For example, the key getTicketHoldDetails sits at index 3, so the when in fromJson routes it
     * to GetTicketHoldDetails.
     */
    val RESPONSE_NAMES = listOf(
      "getTicket",
      "getTicketComments",
      "getTicketEngagements",
      "getTicketHoldDetails"
    )
  }

  object Engagement : Adapter<GetTicketDetailsWithEngageTargetsQuery.Engagement> {
    /**
     * Reads in the same two passes as Comment: __typename first, then the engagement fragment
     * adapter reads the whole object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTicketDetailsWithEngageTargetsQuery.Engagement {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Going back to the object start lets the fragment adapter read every key;
      // GetTicketEngagements wraps Engagement with obj(true) so that the rewind is possible.
      reader.rewind()
      val ticketyEngagement = TicketyEngagementImpl_ResponseAdapter.TicketyEngagement.fromJson(reader, customScalarAdapters)

      return GetTicketDetailsWithEngageTargetsQuery.Engagement(
        __typename = __typename!!,
        ticketyEngagement = ticketyEngagement
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTicketDetailsWithEngageTargetsQuery.Engagement) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TicketyEngagementImpl_ResponseAdapter.TicketyEngagement.toJson(writer, customScalarAdapters, value.ticketyEngagement)
    }

    val RESPONSE_NAMES = listOf(
      "__typename"
    )
  }

  object Error : Adapter<GetTicketDetailsWithEngageTargetsQuery.Error> {
    /**
     * arn is required and read with StringAdapter, while code and message may be null or absent.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTicketDetailsWithEngageTargetsQuery.Error {
      var arn: String? = null
      var code: String? = null
      var message: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> arn = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // arn!! throws when the error object has no arn, even if code and message were present.
      return GetTicketDetailsWithEngageTargetsQuery.Error(
        arn = arn!!,
        code = code,
        message = message
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTicketDetailsWithEngageTargetsQuery.Error) {
      writer.name("arn")
      StringAdapter.toJson(writer, customScalarAdapters, value.arn)
      writer.name("code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
    }

    val RESPONSE_NAMES = listOf(
      "arn",
      "code",
      "message"
    )
  }

  object GetTicket : Adapter<GetTicketDetailsWithEngageTargetsQuery.GetTicket> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTicketDetailsWithEngageTargetsQuery.GetTicket {
      var ticket: GetTicketDetailsWithEngageTargetsQuery.Ticket? = null
      var code: String? = null
      var message: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the ticket object before Ticket.fromJson runs, and the rewind inside
          // Ticket depends on that buffering. There is no nullable() here, so ticket must be an
          // object.
          0 -> ticket = Ticket.obj(true).fromJson(reader, customScalarAdapters)
          1 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // ticket!! makes a getTicket result without a ticket key throw, while code and message stay
      // optional. Data itself still treats the whole getTicket result as optional.
      return GetTicketDetailsWithEngageTargetsQuery.GetTicket(
        ticket = ticket!!,
        code = code,
        message = message
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTicketDetailsWithEngageTargetsQuery.GetTicket) {
      writer.name("ticket")
      Ticket.obj(true).toJson(writer, customScalarAdapters, value.ticket)
      writer.name("code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
    }

    val RESPONSE_NAMES = listOf(
      "ticket",
      "code",
      "message"
    )
  }

  object GetTicketComments : Adapter<GetTicketDetailsWithEngageTargetsQuery.GetTicketComments> {
    /**
     * Reads one page of comments along with its optional code, message and nextToken strings.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTicketDetailsWithEngageTargetsQuery.GetTicketComments {
      var comments: List<GetTicketDetailsWithEngageTargetsQuery.Comment>? = null
      var code: String? = null
      var message: String? = null
      var nextToken: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() over obj(true) reads a JSON array, buffers each element and hands it to
          // Comment. The elements have no nullable(), so every entry in the array must be an
          // object.
          0 -> comments = Comment.obj(true).list().fromJson(reader, customScalarAdapters)
          1 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> nextToken = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // comments!! requires the comments key. An empty array passes and gives an empty list, and
      // nextToken stays null when the key is absent.
      return GetTicketDetailsWithEngageTargetsQuery.GetTicketComments(
        comments = comments!!,
        code = code,
        message = message,
        nextToken = nextToken
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTicketDetailsWithEngageTargetsQuery.GetTicketComments) {
      writer.name("comments")
      // The list is written through the same obj(true) chain used for reading, so each comment is
      // wrapped in its own JSON object.
      Comment.obj(true).list().toJson(writer, customScalarAdapters, value.comments)
      writer.name("code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
      writer.name("nextToken")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.nextToken)
    }

    val RESPONSE_NAMES = listOf(
      "comments",
      "code",
      "message",
      "nextToken"
    )
  }

  object GetTicketEngagements : Adapter<GetTicketDetailsWithEngageTargetsQuery.GetTicketEngagements> {
    /**
     * Mirrors GetTicketComments, with engagements in place of comments and the same paging fields.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTicketDetailsWithEngageTargetsQuery.GetTicketEngagements {
      var engagements: List<GetTicketDetailsWithEngageTargetsQuery.Engagement>? = null
      var code: String? = null
      var message: String? = null
      var nextToken: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each array element is buffered by obj(true) because Engagement rewinds; a null element
          // is not accepted.
          0 -> engagements = Engagement.obj(true).list().fromJson(reader, customScalarAdapters)
          1 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> nextToken = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // engagements!! requires the key; an empty array yields an empty list.
      return GetTicketDetailsWithEngageTargetsQuery.GetTicketEngagements(
        engagements = engagements!!,
        code = code,
        message = message,
        nextToken = nextToken
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTicketDetailsWithEngageTargetsQuery.GetTicketEngagements) {
      writer.name("engagements")
      Engagement.obj(true).list().toJson(writer, customScalarAdapters, value.engagements)
      writer.name("code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
      writer.name("nextToken")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.nextToken)
    }

    val RESPONSE_NAMES = listOf(
      "engagements",
      "code",
      "message",
      "nextToken"
    )
  }

  /**
   * Unlike the other result adapters, this one also carries a nullable errors list and a required
   * hasActiveHolds flag.
   */
  object GetTicketHoldDetails : Adapter<GetTicketDetailsWithEngageTargetsQuery.GetTicketHoldDetails> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTicketDetailsWithEngageTargetsQuery.GetTicketHoldDetails {
      var holds: List<GetTicketDetailsWithEngageTargetsQuery.Hold>? = null
      var errors: List<GetTicketDetailsWithEngageTargetsQuery.Error>? = null
      var hasActiveHolds: Boolean? = null
      var code: String? = null
      var message: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Hold is wrapped with obj() and no buffering, because Hold reads its fields directly
          // and never rewinds.
          0 -> holds = Hold.obj().list().fromJson(reader, customScalarAdapters)
          // errors is the only list in this file wrapped in nullable(), so a JSON null for it is
          // accepted, while holds must be present.
          1 -> errors = Error.obj().list().nullable().fromJson(reader, customScalarAdapters)
          2 -> hasActiveHolds = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // holds and hasActiveHolds are the required fields here, and either one missing throws from
      // !!. For example, {"holds": [], "hasActiveHolds": false} yields an empty holds list with
      // null errors, code and message.
      return GetTicketDetailsWithEngageTargetsQuery.GetTicketHoldDetails(
        holds = holds!!,
        errors = errors,
        hasActiveHolds = hasActiveHolds!!,
        code = code,
        message = message
      )
    }

    /**
     * Output follows RESPONSE_NAMES order, and a null errors value is written as a JSON null
     * rather than left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTicketDetailsWithEngageTargetsQuery.GetTicketHoldDetails) {
      writer.name("holds")
      Hold.obj().list().toJson(writer, customScalarAdapters, value.holds)
      writer.name("errors")
      Error.obj().list().nullable().toJson(writer, customScalarAdapters, value.errors)
      writer.name("hasActiveHolds")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasActiveHolds)
      writer.name("code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
    }

    val RESPONSE_NAMES = listOf(
      "holds",
      "errors",
      "hasActiveHolds",
      "code",
      "message"
    )
  }

  object Hold : Adapter<GetTicketDetailsWithEngageTargetsQuery.Hold> {
    /**
     * Reads a hold flat, with no rewind. Each branch picks an adapter matching whether that field
     * may be null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTicketDetailsWithEngageTargetsQuery.Hold {
      var arn: String? = null
      var name: String? = null
      var state: HoldState? = null
      var lastTransitionDate: Instant? = null
      var type: HoldType? = null
      var url: String? = null
      var region: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> arn = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> state = HoldState_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // The timestamp scalar is decoded into an Instant by the adapter from
          // timestampAdapter. A null or missing value stays null.
          3 -> lastTransitionDate = timestampAdapter.nullable().fromJson(reader, customScalarAdapters)
          // type is read without nullable() and later asserted with !!, unlike state, which also
          // has an enum adapter but may be null.
          4 -> type = HoldType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          5 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> region = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // arn and type are the required fields of a hold. A hold missing either one throws, and the
      // exception also ends the list read in GetTicketHoldDetails.
      return GetTicketDetailsWithEngageTargetsQuery.Hold(
        arn = arn!!,
        name = name,
        state = state,
        lastTransitionDate = lastTransitionDate,
        type = type!!,
        url = url,
        region = region
      )
    }

    /**
     * The timestamp is written back through the same timestampAdapter used for reading, so
     * lastTransitionDate keeps the scalar's format in both directions.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTicketDetailsWithEngageTargetsQuery.Hold) {
      writer.name("arn")
      StringAdapter.toJson(writer, customScalarAdapters, value.arn)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("state")
      HoldState_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.state)
      writer.name("lastTransitionDate")
      timestampAdapter.nullable().toJson(writer, customScalarAdapters, value.lastTransitionDate)
      writer.name("type")
      HoldType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("region")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.region)
    }

    /**
     * The seven names map to indices 0 to 6; for example, a key region gives 6 and is read as a
     * nullable string.
     */
    val RESPONSE_NAMES = listOf(
      "arn",
      "name",
      "state",
      "lastTransitionDate",
      "type",
      "url",
      "region"
    )
  }

  object Ticket : Adapter<GetTicketDetailsWithEngageTargetsQuery.Ticket> {
    /**
     * Reads __typename first, then passes the whole ticket object to the incident fragment
     * adapter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTicketDetailsWithEngageTargetsQuery.Ticket {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds so the incident fragment adapter reads the ticket object from its first key;
      // GetTicket supplies the buffered reader through obj(true).
      reader.rewind()
      val ticketyIncidentWithEngageTargets = TicketyIncidentWithEngageTargetsImpl_ResponseAdapter.TicketyIncidentWithEngageTargets.fromJson(reader, customScalarAdapters)

      return GetTicketDetailsWithEngageTargetsQuery.Ticket(
        __typename = __typename!!,
        ticketyIncidentWithEngageTargets = ticketyIncidentWithEngageTargets
      )
    }

    /**
     * As in Comment and Engagement, only __typename is written here, and every other ticket field
     * comes from the fragment adapter's toJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTicketDetailsWithEngageTargetsQuery.Ticket) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TicketyIncidentWithEngageTargetsImpl_ResponseAdapter.TicketyIncidentWithEngageTargets.toJson(writer, customScalarAdapters, value.ticketyIncidentWithEngageTargets)
    }

    /**
     * __typename is the only name matched, because the fragment adapter reads the rest after the
     * rewind.
     */
    val RESPONSE_NAMES = listOf(
      "__typename"
    )
  }
}
