/*
 * Converts the synopsis publishing mutation response between JSON and typed objects. Data reads or
 * writes the "publishTicketSynopsis" key and passes that object to PublishTicketSynopsis, which
 * holds only nullable code and message strings. Reading walks the keys with selectName until it
 * returns an index not in the list. Writing emits the same keys in list order.
 */
package com.amazon.sos.adapter

import com.amazon.sos.PublishTicketSynopsisMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PublishTicketSynopsisMutation_ResponseAdapter {

  object Data : Adapter<PublishTicketSynopsisMutation.Data> {

    val RESPONSE_NAMES: List<String> = listOf(
        "publishTicketSynopsis"
    )

    /**
     * Adapts the JSON object read from [reader] to a [PublishTicketSynopsisMutation.Data].
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PublishTicketSynopsisMutation.Data {
      // This stays null unless the response has the key with a non-null object, and Data is built
      // in either case.
      var publishTicketSynopsis: PublishTicketSynopsisMutation.PublishTicketSynopsis? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() handles the object's begin and end tokens around the nested adapter, and
          // nullable() accepts JSON null in that position.
          0 -> publishTicketSynopsis =
              PublishTicketSynopsis.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return PublishTicketSynopsisMutation.Data(
        publishTicketSynopsis = publishTicketSynopsis
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PublishTicketSynopsisMutation.Data
    ) {
      writer.name("publishTicketSynopsis")
      PublishTicketSynopsis.obj().nullable().toJson(writer, customScalarAdapters,
          value.publishTicketSynopsis)
    }
  }

  object PublishTicketSynopsis : Adapter<PublishTicketSynopsisMutation.PublishTicketSynopsis> {

    /**
     * A key's position here is its branch number below: "code" is 0 and "message" is 1.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "code",
        "message"
    )

    /**
     * Adapts the JSON object read from [reader] to a [PublishTicketSynopsisMutation.PublishTicketSynopsis].
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PublishTicketSynopsisMutation.PublishTicketSynopsis {
      var code: String? = null
      var message: String? = null
      // For {"code":"c"}, the loop sets code at index 0 and then ends, which leaves message null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PublishTicketSynopsisMutation.PublishTicketSynopsis(
        code = code,
        message = message
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PublishTicketSynopsisMutation.PublishTicketSynopsis
    ) {
      // Both keys are always written, with JSON null for a null field, so the output has the same
      // shape that fromJson reads.
      writer.name("code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
  }
}
