/*
 * Converts TicketyIncidentWithEngageTargets to and from JSON through Apollo's Adapter interface.
 * Each fromJson reads the object's own named fields, then rewinds the reader and passes the same
 * JSON object to a fragment adapter, so one object feeds both the outer fields and the nested
 * fragment. PotentialEngagementTarget repeats this read-then-rewind pattern for TicketIdentity,
 * and toJson mirrors it on the way out.
 */
package com.amazon.sos.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object TicketyIncidentWithEngageTargetsImpl_ResponseAdapter {
  object TicketyIncidentWithEngageTargets :
      Adapter<com.amazon.sos.fragment.TicketyIncidentWithEngageTargets> {
    /**
     * selectName returns an index into this list, so the order must match the when branches in
     * fromJson: 0 is __typename and 1 is the target list.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "potentialEngagementTargets"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.amazon.sos.fragment.TicketyIncidentWithEngageTargets {
      var __typename: String? = null
      var potentialEngagementTargets:
          List<com.amazon.sos.fragment.TicketyIncidentWithEngageTargets.PotentialEngagementTarget>? =
          null
      // Keeps going until selectName yields something other than 0 or 1, which ends the read of
      // this object's own fields.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // A JSON null gives a null list, and each element is read by the
          // PotentialEngagementTarget adapter below.
          1 -> potentialEngagementTargets =
              PotentialEngagementTarget.obj(true).list().nullable()
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding returns to the start of the current object, so the TicketyIncident adapter reads
      // its fields from it; without this it would start after the fields already consumed.
      reader.rewind()
      val ticketyIncident =
          TicketyIncidentImpl_ResponseAdapter.TicketyIncident.fromJson(reader, customScalarAdapters)
      // Throws NullPointerException when no __typename was read, while a missing target list
      // simply stays null.
      return com.amazon.sos.fragment.TicketyIncidentWithEngageTargets(
        __typename = __typename!!,
        potentialEngagementTargets = potentialEngagementTargets,
        ticketyIncident = ticketyIncident
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.amazon.sos.fragment.TicketyIncidentWithEngageTargets
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("potentialEngagementTargets")
      PotentialEngagementTarget.obj(true).list().nullable()
          .toJson(writer, customScalarAdapters, value.potentialEngagementTargets)
      // No name is written before this call, so the fragment's fields go into the same JSON object
      // as __typename; this method writes no beginObject or endObject, so the caller must open and
      // close the object.
      TicketyIncidentImpl_ResponseAdapter.TicketyIncident.toJson(writer, customScalarAdapters,
          value.ticketyIncident)
    }
  }

  object PotentialEngagementTarget :
      Adapter<com.amazon.sos.fragment.TicketyIncidentWithEngageTargets.PotentialEngagementTarget> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.amazon.sos.fragment.TicketyIncidentWithEngageTargets.PotentialEngagementTarget {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Same rewind as in the outer adapter: TicketIdentity's fields are read from the object just
      // scanned for __typename.
      reader.rewind()
      val ticketIdentity =
          TicketIdentityImpl_ResponseAdapter.TicketIdentity.fromJson(reader, customScalarAdapters)
      return com.amazon.sos.fragment.TicketyIncidentWithEngageTargets.PotentialEngagementTarget(
        __typename = __typename!!,
        ticketIdentity = ticketIdentity
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.amazon.sos.fragment.TicketyIncidentWithEngageTargets.PotentialEngagementTarget
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the TicketIdentity fields into the same object right after __typename, matching how
      // fromJson reads them.
      TicketIdentityImpl_ResponseAdapter.TicketIdentity.toJson(writer, customScalarAdapters,
          value.ticketIdentity)
    }
  }
}
