/*
 * Converts the ticket-update mutation's JSON response to and from UpdateTicketMutation.Data
 * through Apollo's JsonReader and JsonWriter. Data's adapter handles the top-level "updateTicket"
 * field and passes the nested object to UpdateTicket's adapter, wrapped in obj() and nullable().
 * That adapter reads the nullable "code" and "message" strings. Any field missing from the
 * response stays null.
 */
package com.amazon.sos.adapter

import com.amazon.sos.UpdateTicketMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UpdateTicketMutation_ResponseAdapter {
  object UpdateTicket : Adapter<UpdateTicketMutation.UpdateTicket> {
    /**
     * The index that selectName returns is a name's position in this list, so the order must match
     * the branches in fromJson.
     */
    val RESPONSE_NAMES = listOf("code","message")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateTicketMutation.UpdateTicket {
      var code: String? = null
      var message: String? = null

      while (true) {
        // Reading stops on any index other than those listed; if a name repeats, the later value
        // overwrites the earlier one.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateTicketMutation.UpdateTicket(
        code = code,
        message = message
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateTicketMutation.UpdateTicket,
    ) {
      // Only field names and values are written here; the surrounding braces come from the obj()
      // wrapper that the caller applies.
      writer.name("code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
  }

  object Data : Adapter<UpdateTicketMutation.Data> {
    val RESPONSE_NAMES = listOf("updateTicket")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateTicketMutation.Data {
      var updateTicket: UpdateTicketMutation.UpdateTicket? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // For example, {"updateTicket":{"code":"x","message":null}} yields
          // Data(UpdateTicket(code = "x", message = null)), and "updateTicket": null yields
          // Data(null).
          0 -> updateTicket = UpdateTicket.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return UpdateTicketMutation.Data(
        updateTicket = updateTicket
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateTicketMutation.Data,
    ) {
      writer.name("updateTicket")
      UpdateTicket.obj().nullable().toJson(writer, customScalarAdapters, value.updateTicket)
    }
  }
}
