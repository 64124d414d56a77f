/*
 * Reads and writes the TicketStatus fragment as a JSON object with a required value string and an
 * optional reason string. fromJson fills both fields from selectName indexes in any order, and
 * toJson writes them in list order with the same string adapters.
 */
@file:Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "UNUSED_PARAMETER",
  "RedundantVisibilityModifier",
  "RedundantUnitReturnType",
  "REDUNDANT_PROJECTION",
  "RemoveRedundantBackticks",
  "LocalVariableName",
  "RemoveEmptyParenthesesFromLambdaCall",
  "PropertyName",
  "RemoveExplicitTypeArguments",
)

package com.amazon.sos.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TicketStatusImpl_ResponseAdapter {
  object TicketStatus: Adapter<com.amazon.sos.fragment.TicketStatus> {
    val RESPONSE_NAMES: List<String> = listOf("value", "reason")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.amazon.sos.fragment.TicketStatus {
      var `value`: String? = null
      var reason: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // value goes through the non-null StringAdapter, whereas reason at index 1 uses
          // NullableStringAdapter so that a JSON null is accepted.
          0 -> `value` = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> reason = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // value!! throws NullPointerException if the response never contained value, while a missing
      // reason just stays null.
      return com.amazon.sos.fragment.TicketStatus(
        value = `value`!!,
        reason = reason
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.amazon.sos.fragment.TicketStatus) {
      writer.name("value")
      StringAdapter.toJson(writer, customScalarAdapters, value.`value`)
      writer.name("reason")
      // Writes the reason name even when its value is null, so the key is always present in the
      // output.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.reason)
    }
  }
}
