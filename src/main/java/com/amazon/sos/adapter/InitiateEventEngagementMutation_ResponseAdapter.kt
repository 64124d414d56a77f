/*
 * Converts the event engagement mutation response between JSON and typed objects. Data reads or
 * writes the single "initiateEventEngagement" key and passes that object to
 * InitiateEventEngagement, which holds only nullable code and message strings. Each fromJson walks
 * the object's keys with selectName and builds its result after the loop ends. Each toJson writes
 * the same keys in list order.
 */
package com.amazon.sos.adapter

import com.amazon.sos.InitiateEventEngagementMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object InitiateEventEngagementMutation_ResponseAdapter {

  object Data : Adapter<InitiateEventEngagementMutation.Data> {

    val RESPONSE_NAMES: List<String> = listOf(
        "initiateEventEngagement"
    )

    /**
     * Adapts the JSON object read from [reader] to a [InitiateEventEngagementMutation.Data].
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        InitiateEventEngagementMutation.Data {
      // This stays null when the key is absent or its value is JSON null, and Data is still built
      // with it.
      var initiateEventEngagement: InitiateEventEngagementMutation.InitiateEventEngagement? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() consumes the begin and end tokens around the nested adapter, and nullable()
          // accepts a JSON null where an object is expected.
          0 -> initiateEventEngagement =
              InitiateEventEngagement.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return InitiateEventEngagementMutation.Data(
        initiateEventEngagement = initiateEventEngagement
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: InitiateEventEngagementMutation.Data
    ) {
      writer.name("initiateEventEngagement")
      InitiateEventEngagement.obj().nullable().toJson(writer, customScalarAdapters,
          value.initiateEventEngagement)
    }
  }

  object InitiateEventEngagement : Adapter<InitiateEventEngagementMutation.InitiateEventEngagement> {

    val RESPONSE_NAMES: List<String> = listOf(
        "code",
        "message"
    )

    /**
     * Adapts the JSON object read from [reader] to a [InitiateEventEngagementMutation.InitiateEventEngagement].
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        InitiateEventEngagementMutation.InitiateEventEngagement {
      var code: String? = null
      var message: String? = null
      // For input {"message":"m","code":null}, the first key maps to index 1 and the second to
      // index 0. Key order in the JSON therefore does not matter, and code ends up null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return InitiateEventEngagementMutation.InitiateEventEngagement(
        code = code,
        message = message
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: InitiateEventEngagementMutation.InitiateEventEngagement
    ) {
      // Both keys are always written, with JSON null for a null value, so reading the output back
      // with fromJson gives the same values.
      writer.name("code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
  }
}
