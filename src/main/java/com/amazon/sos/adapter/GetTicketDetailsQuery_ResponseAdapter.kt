// @formatter:off
@file:Suppress(
  "RedundantVisibilityModifier",
  "RedundantUnitReturnType",
  "RemoveRedundantQualifierName",
  "UNUSED_ANONYMOUS_PARAMETER",
  "UtilityClassWithPublicConstructor",
  "WRONG_MODIFIER_CONTAINING_DECLARATION",
  "DeprecatedCallableAddReplaceWith",
  "DEPRECATION"
)

package com.amazon.sos.adapter

import com.amazon.sos.GetTicketDetailsQuery
import com.amazon.sos.fragment.CommentFragmentImpl_ResponseAdapter
import com.amazon.sos.fragment.TicketyEngagementImpl_ResponseAdapter
import com.amazon.sos.fragment.TicketyIncidentImpl_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Holds the adapters that convert the JSON response of GetTicketDetailsQuery into its Kotlin model
 * and back. Data is the root. Each nested object reads or writes one level of the response, and
 * fields that come from fragments are handed to the adapters in the fragment package.
 */
object GetTicketDetailsQuery_ResponseAdapter {
  public object Data : Adapter<GetTicketDetailsQuery.Data> {
    /**
     * selectName returns the position of the matched name in this list, so branches 0, 1 and 2
     * below depend on this order. Reordering the list without also changing the branches would
     * store each value in the wrong field.
     */
    public val RESPONSE_NAMES: List<String> = listOf("getTicket", "getTicketComments",
        "getTicketEngagements")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTicketDetailsQuery.Data {
      var _getTicket: GetTicketDetailsQuery.GetTicket? = null
      var _getTicketComments: GetTicketDetailsQuery.GetTicketComments? = null
      var _getTicketEngagements: GetTicketDetailsQuery.GetTicketEngagements? = null
      // Fields are taken in whatever order the JSON gives them, and the else branch ends the loop
      // once selectName reports no match. A field missing from the JSON leaves its variable null,
      // which is acceptable here because all three Data fields are nullable.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() reads the value as a nested JSON object, and nullable() lets a JSON null come
          // back as null instead of reaching the object adapter.
          0 -> _getTicket = GetTicket.obj().nullable().fromJson(reader,
              customScalarAdapters)
          1 -> _getTicketComments =
              GetTicketComments.obj().nullable().fromJson(reader,
              customScalarAdapters)
          2 -> _getTicketEngagements =
              GetTicketEngagements.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return GetTicketDetailsQuery.Data(
        getTicket = _getTicket,
        getTicketComments = _getTicketComments,
        getTicketEngagements = _getTicketEngagements
      )
    }

    /**
     * Only writes the name and value pairs; opening and closing the surrounding object is left to
     * the caller or to the obj() wrapper. All three names are written every time, in a fixed
     * order, even when a value is null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetTicketDetailsQuery.Data
    ) {
      writer.name("getTicket")
      GetTicket.obj().nullable().toJson(writer, customScalarAdapters,
          value.getTicket)
      writer.name("getTicketComments")
      GetTicketComments.obj().nullable().toJson(writer, customScalarAdapters,
          value.getTicketComments)
      writer.name("getTicketEngagements")
      GetTicketEngagements.obj().nullable().toJson(writer, customScalarAdapters,
          value.getTicketEngagements)
    }
  }

  public object GetTicket : Adapter<GetTicketDetailsQuery.GetTicket> {
    public val RESPONSE_NAMES: List<String> = listOf("ticket", "code", "message")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTicketDetailsQuery.GetTicket {
      var _ticket: GetTicketDetailsQuery.Ticket? = null
      var _code: String? = null
      var _message: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole ticket object so that Ticket.fromJson can rewind and read
          // the same fields a second time for the fragment. Without the buffering, that rewind
          // would have nothing to return to.
          0 -> _ticket = Ticket.obj(true).fromJson(reader, customScalarAdapters)
          1 -> _code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // ticket is required, so a response object without it fails here with a
      // NullPointerException, while code and message may simply be absent.
      return GetTicketDetailsQuery.GetTicket(
        ticket = _ticket!!,
        code = _code,
        message = _message
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetTicketDetailsQuery.GetTicket
    ) {
      writer.name("ticket")
      Ticket.obj(true).toJson(writer, customScalarAdapters, value.ticket)
      writer.name("code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
  }

  public object Ticket : Adapter<GetTicketDetailsQuery.Ticket> {
    /**
     * Only __typename is picked out on the first pass; every other field of the ticket is left for
     * the TicketyIncident fragment adapter.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTicketDetailsQuery.Ticket {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Returns the buffered reader to the start of the ticket object so that the fragment adapter
      // sees every field, not just those left after the __typename pass. This step depends on
      // GetTicket having wrapped this adapter with obj(true).
      reader.rewind()
      val _ticketyIncident = TicketyIncidentImpl_ResponseAdapter.TicketyIncident.fromJson(reader,
          customScalarAdapters)
      // __typename must have been present, otherwise this throws.
      return GetTicketDetailsQuery.Ticket(
        __typename = __typename!!,
        ticketyIncident = _ticketyIncident
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetTicketDetailsQuery.Ticket
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields into the same JSON object right after __typename, so the
      // output stays one flat object, matching how fromJson reads both parts from a single object.
      TicketyIncidentImpl_ResponseAdapter.TicketyIncident.toJson(writer, customScalarAdapters,
          value.ticketyIncident)
    }
  }

  public object GetTicketComments : Adapter<GetTicketDetailsQuery.GetTicketComments> {
    /**
     * Indices map to names as follows: 0 is comments, 1 is code, 2 is message, 3 is nextToken.
     * nextToken is copied through as an optional string, and this adapter does nothing further
     * with it.
     */
    public val RESPONSE_NAMES: List<String> = listOf("comments", "code", "message", "nextToken")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTicketDetailsQuery.GetTicketComments {
      var _comments: List<GetTicketDetailsQuery.Comment>? = null
      var _code: String? = null
      var _message: String? = null
      var _nextToken: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads a JSON array and decodes each element with the buffered Comment adapter.
          // An empty array gives an empty list, but a response with no comments field fails at the
          // !! below.
          0 -> _comments = Comment.obj(true).list().fromJson(reader,
              customScalarAdapters)
          1 -> _code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _nextToken = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return GetTicketDetailsQuery.GetTicketComments(
        comments = _comments!!,
        code = _code,
        message = _message,
        nextToken = _nextToken
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetTicketDetailsQuery.GetTicketComments
    ) {
      writer.name("comments")
      // obj(true) writes each comment as its own object, and list() wraps the comments in a JSON
      // array.
      Comment.obj(true).list().toJson(writer, customScalarAdapters, value.comments)
      writer.name("code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
      writer.name("nextToken")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.nextToken)
    }
  }

  public object Comment : Adapter<GetTicketDetailsQuery.Comment> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTicketDetailsQuery.Comment {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // As with Ticket, this rewinds the buffered comment object so that CommentFragment can read
      // all of its fields from the start. The Comment.obj(true) call in GetTicketComments is what
      // makes this possible.
      reader.rewind()
      val _commentFragment = CommentFragmentImpl_ResponseAdapter.CommentFragment.fromJson(reader,
          customScalarAdapters)
      return GetTicketDetailsQuery.Comment(
        __typename = __typename!!,
        commentFragment = _commentFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetTicketDetailsQuery.Comment
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The comment fragment's fields are written after __typename into the same object.
      CommentFragmentImpl_ResponseAdapter.CommentFragment.toJson(writer, customScalarAdapters,
          value.commentFragment)
    }
  }

  public object GetTicketEngagements : Adapter<GetTicketDetailsQuery.GetTicketEngagements> {
    /**
     * Mirrors GetTicketComments: index 0 is engagements, index 1 is code, index 2 is message and
     * index 3 is nextToken, and the branches below rely on this order.
     */
    public val RESPONSE_NAMES: List<String> = listOf("engagements", "code", "message", "nextToken")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTicketDetailsQuery.GetTicketEngagements {
      var _engagements: List<GetTicketDetailsQuery.Engagement>? = null
      var _code: String? = null
      var _message: String? = null
      var _nextToken: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each array element is buffered by obj(true) because Engagement.fromJson rewinds it.
          // Missing engagements makes the !! below throw, while an empty array is accepted.
          0 -> _engagements = Engagement.obj(true).list().fromJson(reader,
              customScalarAdapters)
          1 -> _code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _nextToken = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return GetTicketDetailsQuery.GetTicketEngagements(
        engagements = _engagements!!,
        code = _code,
        message = _message,
        nextToken = _nextToken
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetTicketDetailsQuery.GetTicketEngagements
    ) {
      writer.name("engagements")
      // Writes the engagements as a JSON array, with each element produced by the Engagement
      // adapter inside its own object.
      Engagement.obj(true).list().toJson(writer, customScalarAdapters,
          value.engagements)
      writer.name("code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
      writer.name("nextToken")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.nextToken)
    }
  }

  public object Engagement : Adapter<GetTicketDetailsQuery.Engagement> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTicketDetailsQuery.Engagement {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Rewinds the buffered engagement object so that the TicketyEngagement fragment reads it
      // from the beginning, with __typename already captured.
      reader.rewind()
      val _ticketyEngagement = TicketyEngagementImpl_ResponseAdapter.TicketyEngagement.fromJson(reader,
          customScalarAdapters)
      return GetTicketDetailsQuery.Engagement(
        __typename = __typename!!,
        ticketyEngagement = _ticketyEngagement
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetTicketDetailsQuery.Engagement
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The engagement fragment's fields follow __typename in the same JSON object, mirroring the
      // two-pass read in fromJson.
      TicketyEngagementImpl_ResponseAdapter.TicketyEngagement.toJson(writer, customScalarAdapters,
          value.ticketyEngagement)
    }
  }
}
// @formatter:on
