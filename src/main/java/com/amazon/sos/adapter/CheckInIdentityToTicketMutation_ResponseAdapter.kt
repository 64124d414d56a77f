/*
 * Reads and writes the checkInIdentityToTicket mutation response. Data handles the top-level
 * checkInIdentityToTicket key and passes the nested object to CheckInIdentityToTicket through
 * obj() and nullable(), so a JSON null or an absent key gives a null field. Unlike the other
 * response adapters in this document, neither code nor message is required here:
 * NullableStringAdapter accepts JSON null and nothing is forced non-null. An empty object {}
 * therefore decodes to code = null and message = null.
 */
package com.amazon.sos.adapter

import com.amazon.sos.CheckInIdentityToTicketMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object CheckInIdentityToTicketMutation_ResponseAdapter {
  public object Data : Adapter<CheckInIdentityToTicketMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("checkInIdentityToTicket")

    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CheckInIdentityToTicketMutation.Data {
      var _checkInIdentityToTicket: CheckInIdentityToTicketMutation.CheckInIdentityToTicket? = null
      // The loop keeps taking names until selectName returns anything other than 0, and then the
      // object is treated as finished.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _checkInIdentityToTicket =
              CheckInIdentityToTicket.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return CheckInIdentityToTicketMutation.Data(checkInIdentityToTicket = _checkInIdentityToTicket)
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CheckInIdentityToTicketMutation.Data,
    ) {
      writer.name("checkInIdentityToTicket")
      // obj() opens and closes the nested object around CheckInIdentityToTicket.toJson, which
      // itself writes only name/value pairs.
      CheckInIdentityToTicket.obj().nullable().toJson(writer, customScalarAdapters,
          value.checkInIdentityToTicket)
    }
  }

  public object CheckInIdentityToTicket : Adapter<CheckInIdentityToTicketMutation.CheckInIdentityToTicket>
      {
    /**
     * Positions 0 and 1 are the branch numbers used in fromJson, so the list order and the when
     * branches must change together.
     */
    public val RESPONSE_NAMES: List<String> = listOf("code", "message")

    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CheckInIdentityToTicketMutation.CheckInIdentityToTicket {
      var _code: String? = null
      var _message: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CheckInIdentityToTicketMutation.CheckInIdentityToTicket(
          code = _code,
          message = _message
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CheckInIdentityToTicketMutation.CheckInIdentityToTicket,
    ) {
      writer.name("code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
  }
}
