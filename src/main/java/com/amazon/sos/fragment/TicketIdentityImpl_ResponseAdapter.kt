/*
 * Reads and writes the TicketIdentity fragment as a JSON object with namespace and value fields.
 * fromJson collects both fields, in any order, through selectName and builds the data class, and
 * it requires both fields to be present. toJson writes them back in list order, and the namespace
 * passes through its own response adapter in both directions.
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

import com.amazon.sos.type.TicketIdentityNamespace
import com.amazon.sos.type.adapter.TicketIdentityNamespace_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TicketIdentityImpl_ResponseAdapter {
  object TicketIdentity: Adapter<com.amazon.sos.fragment.TicketIdentity> {
    /**
     * Index 0 maps to namespace and index 1 maps to value in the when below, so this order must
     * match those branches.
     */
    val RESPONSE_NAMES: List<String> = listOf("namespace", "value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.amazon.sos.fragment.TicketIdentity {
      var namespace: TicketIdentityNamespace? = null
      var `value`: String? = null
      // Loops until selectName returns something other than 0 or 1.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> namespace = TicketIdentityNamespace_ResponseAdapter.fromJson(reader, customScalarAdapters)
          1 -> `value` = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both !! operators throw NullPointerException if their field was never read, so a response
      // lacking either field fails here.
      return com.amazon.sos.fragment.TicketIdentity(
        namespace = namespace!!,
        value = `value`!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.amazon.sos.fragment.TicketIdentity) {
      writer.name("namespace")
      TicketIdentityNamespace_ResponseAdapter.toJson(writer, customScalarAdapters, value.namespace)
      writer.name("value")
      StringAdapter.toJson(writer, customScalarAdapters, value.`value`)
    }
  }
}
